/*
 * Tests four pieces under Robolectric. ImpressionManager keeps sessions per AdSlot. Reflective
 * tasks look up static methods through a TaskHost and store their results in a LoadState. A binder
 * stub and proxy carry the logging interface. Two bitwise block transforms are checked lane by
 * lane. Host builds each method with MethodLoader, using parameter types keyed by method name, and
 * records each metric log as "type:id". It also hands out a shared single-thread executor that
 * shutDown stops after each test. Target supplies the looked-up methods, RecordingBinder plays a
 * remote service, and Service plays a same-process one.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.DisplayMetrics;
import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;

@RunWith(RobolectricTestRunner.class)
public class AdSdkInternalsTest {
    /**
     * The tasks get this nested class's binary name, so MethodLoader can find Target through the
     * test's class loader.
     */
    private static final String TARGET = Target.class.getName();
    /**
     * The interface token that the proxies write first and the binders check before reading any
     * arguments.
     */
    private static final String DESCRIPTOR = "com.google.android.gms.ads.clearcut.IClearcut";

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The executor is shared by every task that Host hands it to; shutDown stops it after each
     * test so no worker thread is left running.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    @After
    public void shutDown() {
        this.executor.shutdownNow();
    }

    @Test
    public void managerKeepsOneLiveSessionPerSlot() {
        ImpressionManager manager = new ImpressionManager(this.context, new AdConfig());
        AdSlot slot = new AdSlot();
        slot.adView = new ViewAdContainer(new View(this.context), slot);
        AdRequest request = new AdRequest();
        List<Boolean> first = new ArrayList<>();
        List<Boolean> second = new ArrayList<>();
        List<Boolean> third = new ArrayList<>();

        // Three starts on one slot all feed the same session, so both callbacks see the same
        // values. Pausing a fresh AdSlot reaches neither of them.
        manager.startSession(request, slot);
        manager.startSessionWithCallback(request, slot, slot.adView.getView(), first::add);
        manager.startSessionInternal(request, slot, slot.adView, second::add);
        manager.pauseSession(new AdSlot());
        manager.pauseSession(slot);
        manager.resumeSession(slot);
        manager.stopSession(slot);
        assertEquals(Arrays.asList(false, true, false), first);
        assertEquals(first, second);

        // The stopped session is gone: nothing reaches it, and the next start makes a new one.
        manager.resumeSession(slot);
        // After the stop, a new start with a new view records into third only. Once clearSession
        // runs, the later resume reaches nothing, so third holds one value and first still holds
        // three.
        manager.startSessionWithCallback(request, slot, new View(this.context), third::add);
        manager.pauseSession(slot);
        manager.clearSession(slot);
        manager.resumeSession(slot);
        assertEquals(Arrays.asList(false), third);
        assertEquals(3, first.size());
    }

    @Test
    public void tasksStoreTheirResultsAndLogTiming() {
        Host host = new Host();
        LoadState state = new LoadState();
        LoadState other = new LoadState();
        View view = new View(this.context);
        view.setId(320);

        // Each task takes the host, the class and method names, the LoadState to fill and a metric
        // id. That id shows up after the colon in host.timings.
        new BooleanFlagTask(host, TARGET, "isReady", state, 1, 0).call();
        // Two count tasks on different states call Target.count only once: other gets the same
        // cached 1, and Target.calls stays 1.
        new CachedLongTask(host, TARGET, "count", state, 2, 0).call();
        new CachedLongTask(host, TARGET, "count", other, 3, 0).call();
        // twice is called with the supplier's 21 and stores 42 in resultLong.
        new LongValueTask(host, TARGET, "twice", state, 4, 0, () -> 21L).call();
        // size returns "320,50,<density>" from the view id and the display metrics; the task
        // splits this into width, height and density in sizeInfo.
        new ViewMetricsTask(host, TARGET, "size", state, 5, 0, view).call();

        assertEquals(1, state.booleanFlag);
        assertEquals(1, Target.calls);
        assertEquals(Long.valueOf(1), state.resultValue);
        assertEquals(Long.valueOf(1), other.resultValue);
        assertEquals(Long.valueOf(42), state.resultLong);
        assertEquals(Integer.valueOf(320), state.sizeInfo.width);
        assertEquals(Integer.valueOf(50), state.sizeInfo.height);
        assertEquals(this.context.getResources().getDisplayMetrics().density, state.sizeInfo.density, 0f);
        // One entry per task, in call order. Each entry is the task's type code and its metric id,
        // with no "?" since no elapsed time was negative.
        assertEquals(Arrays.asList("48:1", "33:2", "33:3", "53:4", "57:5"), host.timings);
    }

    @Test
    public void missingOrFailingMethodsLeaveTheStateAsItWas() {
        Host host = new Host();
        // getMethod returns null instead of throwing in three cases: the class is missing, the
        // method is missing, or the name cannot be decrypted.
        assertNull(host.getMethod("unnamed.NoSuchClass", "isReady"));
        assertNull(host.getMethod(TARGET, "noSuchMethod"));
        host.failDecrypt = true;
        assertNull(host.getMethod(TARGET, "isReady"));
        host.failDecrypt = false;

        LoadState state = new LoadState();
        // A method that cannot be found leaves the flag at 0 and logs no timing.
        new BooleanFlagTask(host, "unnamed.NoSuchClass", "isReady", state, 1, 0).call();
        assertEquals(0, state.booleanFlag);
        // The invoke throws: the flag keeps its "running" value and no timing is logged.
        new BooleanFlagTask(host, TARGET, "broken", state, 2, 0).call();
        assertEquals(2, state.booleanFlag);
        // Without a time source or a view the task stores nothing, yet it ran and is timed.
        new LongValueTask(host, TARGET, "twice", state, 3, 0, null).call();
        new ViewMetricsTask(host, TARGET, "size", state, 4, 0, null).call();
        assertNull(state.resultLong);
        assertNull(state.sizeInfo);
        // Only the two tasks with ids 3 and 4 logged; the two flag tasks above left no entry.
        assertEquals(Arrays.asList("53:3", "57:4"), host.timings);
    }

    @Test
    public void taskWithoutLoggerOrMetricIdLogsNothing() {
        Host host = new Host();
        LoadState state = new LoadState();
        // Integer.MIN_VALUE as metric id runs the task and stores the flag but skips logging.
        new BooleanFlagTask(host, TARGET, "isReady", state, Integer.MIN_VALUE, 0).call();
        assertEquals(1, state.booleanFlag);
        assertTrue(host.timings.isEmpty());

        // With no logger at all, the task still runs and sets the flag.
        host.logger = null;
        state.booleanFlag = 0;
        new BooleanFlagTask(host, TARGET, "isReady", state, 9, 0).call();
        assertEquals(1, state.booleanFlag);
    }

    @Test
    public void clearcutStubUsesLocalServiceOrProxiesRemoteBinder() throws RemoteException {
        // asInterface gives null for null, and hands back a same-process stub unchanged instead of
        // wrapping it.
        assertNull(ClearcutStub.asInterface(null));
        Service local = new Service();
        assertSame(local, ClearcutStub.asInterface(local));

        RecordingBinder remote = new RecordingBinder();
        // Any other binder is wrapped in a proxy. Each proxy call sends its own transaction code,
        // and RecordingBinder records each code with the arguments it reads.
        IClearcutService proxy = ClearcutStub.asInterface(remote);
        assertSame(remote, proxy.asBinder());
        // The event is given as a lambda returning a binder, which lets RecordingBinder check by
        // identity that the same binder was written.
        ClearcutLogEvent event = () -> remote.event;
        proxy.flushEvents();
        proxy.setLogSource(5);
        proxy.logEvent(event, "tag");
        proxy.logEventWithTag(event, "a", "b");
        proxy.logBytes(new byte[] {1, 2});
        proxy.logIntArray(new int[] {1});
        proxy.setPolicy(9);
        // The codes, in call order: flushEvents 3, setLogSource 6, logEvent 2, logEventWithTag 8,
        // logBytes 5, logIntArray 4 and setPolicy 7.
        assertEquals(Arrays.asList("3", "6 5", "2 true tag", "8 true a b", "5 [1, 2]", "4 [1]", "7 9"),
                remote.calls);
    }

    @Test
    public void remoteStubDispatchesOnlyCallsWithItsToken() throws RemoteException {
        Service service = new Service();
        // A proxy built around the local stub still transacts through it, so setPolicy reaches
        // dispatchTransaction as code 7.
        new ClearcutProxy(service).setPolicy(1);
        RemoteProxy caller = new RemoteProxy(service, DESCRIPTOR);
        Parcel reply = caller.transactForReply(7, caller.newRequestParcel());
        // Service writes code times ten after the no-exception header, so code 7 answers 70.
        assertEquals(70, reply.readInt());
        reply.recycle();
        assertEquals(Arrays.asList(7, 7), service.codes);

        RemoteProxy stranger = new RemoteProxy(service, "other.IService");
        try {
            // A parcel that carries another interface token makes the stub throw SecurityException
            // before it dispatches, so no code is recorded.
            stranger.transactNoReply(3, stranger.newRequestParcel());
            fail("wrong token accepted");
        } catch (SecurityException expected) {
        }
        assertEquals(Arrays.asList(7, 7), service.codes);
    }

    @Test
    public void transformsTreatEachBitLaneSeparately() throws IllegalAccessException {
        // Both transforms are built from a CipherState and must commute with a one-bit rotation of
        // every field.
        checkLanes(BitStatePermutation::new);
        checkLanes(BitsliceTransform::new);
    }

    /**
     * Every step is bitwise, so rotating all words before the transform rotates its result alike.
     */
    private static void checkLanes(Function<CipherState, BlockTransform> transform) throws IllegalAccessException {
        Random random = new Random(7);
        // Every public field of CipherState is read and written as a long. The seeded Random makes
        // the start values the same on every run.
        Field[] fields = CipherState.class.getFields();
        long[] before = new long[fields.length];
        CipherState state = new CipherState();
        CipherState rotated = new CipherState();
        for(int i = 0; i < fields.length; i++) {
            before[i] = random.nextLong();
            fields[i].setLong(state, before[i]);
            fields[i].setLong(rotated, Long.rotateLeft(before[i], 1));
        }

        // The two runs get different byte arguments (null and empty) while their states differ
        // only by the rotation.
        transform.apply(state).transform(null, null);
        transform.apply(rotated).transform(new byte[0], new byte[0]);
        int changed = 0;
        for(int i = 0; i < fields.length; i++) {
            long after = fields[i].getLong(state);
            changed += after != before[i] ? 1 : 0;
            // Each field of the rotated run must equal the plain run's result rotated by one; the
            // field name is the failure message.
            assertEquals(fields[i].getName(), Long.rotateLeft(after, 1), fields[i].getLong(rotated));
        }
        // A transform that changed no field would pass the rotation check trivially, so at least
        // one field must change.
        assertTrue(changed > 0);
    }

    /**
     * Static methods the tasks look up by name.
     */
    public static final class Target {
        /**
         * Counts count calls; it is static, so its value is shared by every use of Target.
         */
        static int calls;

        public static Boolean isReady(Context context) {
            return context != null;
        }

        public static Boolean broken(Context context) {
            throw new IllegalStateException("broken");
        }

        public static Long count() {
            // Each call adds one and returns the new count, which shows whether a later task
            // reused a cached value.
            return (long)++calls;
        }

        public static Long twice(long value) {
            return value * 2;
        }

        public static String size(View view, DisplayMetrics metrics) {
            // The text joins the view id, a fixed 50 and the density with commas.
            return view.getId() + ",50," + metrics.density;
        }
    }

    /**
     * A caller's host: methods come from MethodLoader, and each stored name "decrypts" to its own
     * UTF-8 bytes.
     */
    private final class Host implements TaskHost, StringCipher {
        /**
         * Parameter types for each looked-up method, keyed by name. Names not in the map, such as
         * count, get an empty array, meaning no arguments.
         */
        final Map<String, Class<?>[]> parameters = new HashMap<>();
        final List<String> timings = new ArrayList<>();
        /**
         * The tests swap this for null to check a host without a logger. A negative elapsed time
         * gets a "?" mark.
         */
        MetricsLogger logger = (type, id, elapsed) -> this.timings.add(type + ":" + id + (elapsed < 0 ? "?" : ""));
        /**
         * When set, decrypt throws, so getMethod can be checked for a failed decrypt.
         */
        boolean failDecrypt;

        Host() {
            this.parameters.put("isReady", new Class<?>[] {Context.class});
            this.parameters.put("broken", new Class<?>[] {Context.class});
            this.parameters.put("twice", new Class<?>[] {long.class});
            this.parameters.put("size", new Class<?>[] {View.class, DisplayMetrics.class});
        }

        @Override
        public Context getContext() {
            return AdSdkInternalsTest.this.context;
        }

        @Override
        public Method getMethod(String className, String methodName) {
            Class<?>[] types = this.parameters.getOrDefault(methodName, new Class<?>[0]);
            // A new MethodLoader is made on each call, so every lookup decrypts and resolves
            // again.
            return new MethodLoader(this, className, methodName, types).getLoadedMethod();
        }

        @Override
        public MetricsLogger getMetricsLogger() {
            return this.logger;
        }

        @Override
        public ExecutorService getExecutor() {
            return AdSdkInternalsTest.this.executor;
        }

        @Override
        public byte[] getKey() {
            return new byte[0];
        }

        @Override
        public ClassLoader getClassLoader() {
            return AdSdkInternalsTest.class.getClassLoader();
        }

        @Override
        public StringCipher getCipher() {
            return this;
        }

        @Override
        public byte[] decrypt(byte[] key, String data) throws CryptoException {
            if(this.failDecrypt) {
                throw new CryptoException();
            }
            return data.getBytes(StandardCharsets.UTF_8);
        }
    }

    /**
     * A remote service's binder that records each call's code and the arguments it reads.
     */
    private static final class RecordingBinder extends Binder {
        final IBinder event = new Binder();
        final List<String> calls = new ArrayList<>();

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            // The transaction is rejected unless the parcel starts with the expected interface
            // token.
            data.enforceInterface(DESCRIPTOR);
            String arguments = "";
            // The order of reads follows the order in which the proxy writes each call's
            // arguments. Codes 3 and 7 both appear: 3 reads nothing, and 7 reads one int like 6.
            if(code == 6 || code == 7) {
                arguments = " " + data.readInt();
            } else if(code == 2 || code == 8) {
                arguments = " " + (data.readStrongBinder() == this.event) + " " + data.readString()
                        + (code == 8 ? " " + data.readString() : "");
            } else if(code == 5) {
                arguments = " " + Arrays.toString(data.createByteArray());
            } else if(code == 4) {
                arguments = " " + Arrays.toString(data.createIntArray());
            }
            this.calls.add(code + arguments);
            // The header is written so that the proxy's check on the reply sees no exception.
            reply.writeNoException();
            return true;
        }
    }

    /**
     * A same-process service that records the codes its stub lets through.
     */
    private static final class Service extends ClearcutStub {
        final List<Integer> codes = new ArrayList<>();

        @Override
        protected boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
            // Only transactions that passed the stub's token check get here, so codes holds
            // exactly the accepted calls.
            this.codes.add(code);
            reply.writeNoException();
            // The reply value, code times ten, lets a caller check that its transaction reached
            // this service.
            reply.writeInt(code * 10);
            return true;
        }

        @Override
        public void flushEvents() {
        }

        @Override
        public void setLogSource(int source) {
        }

        @Override
        public void logEvent(ClearcutLogEvent event, String tag) {
        }

        @Override
        public void logEventWithTag(ClearcutLogEvent event, String tag, String secondaryTag) {
        }

        @Override
        public void logBytes(byte[] data) {
        }

        @Override
        public void logIntArray(int[] data) {
        }

        @Override
        public void setPolicy(int policy) {
        }
    }
}
