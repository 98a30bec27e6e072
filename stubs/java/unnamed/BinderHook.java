package unnamed;

/**
 * Stand-in for a part of the Google Mobile Ads SDK: the type of RemoteStub's unused static hook.
 */
public interface BinderHook {
}
