/*
 * Applies a fixed, straight-line boolean circuit to the lanes of a shared CipherState, using only
 * AND, OR, XOR and AND-NOT on whole lanes, with no shifts, arithmetic or branches. Because every
 * operator is bitwise, each bit position across the lanes is evaluated independently, so one call
 * runs the same circuit on every bit position at once. The class keeps the state reference given
 * to its constructor and does all of its work in transform, reached through the BlockTransform
 * interface. Lanes are inputs, outputs and scratch space at once: the circuit XORs a result into
 * one lane, then combines that lane with a few others. Statement order is therefore the
 * computation, and moving any line changes everything after it.
 */
package unnamed;

/**
 * One step of a bitsliced boolean circuit. Every lane of the shared
 * {@link CipherState} is updated in place; the byte arrays are not read.
 */
final class BitsliceTransform implements BlockTransform {

	/**
	 * Shared CipherState whose lane fields are both the inputs and the outputs of transform; any
	 * other holder of the same object sees the changes as soon as a call returns. Being final, it
	 * always refers to the object passed to the constructor.
	 */
	private final CipherState state;

    /**
     * Keeps the given reference and touches no lane, so the lanes may still be filled after
     * construction as long as that happens before the first call to transform.
     */
    BitsliceTransform( final CipherState state ) {
        this.state = state;
    }

    /**
     * Neither array is read or written, so results are obtained only by reading the lanes of the
     * shared state after the call. Each call starts from the lanes as the previous call left them,
     * so the number and order of calls decide the outcome.
     */
    @Override
    public final void transform( final byte[] input, final byte[] output ) {
        // Reads the field once; every statement below works through this local alias.
        final CipherState s = state;

        // Builds lane67 = lane69 ^ (lane105 | (lane139 ^ (lane67 & ~lane34))) from entry values.
        // With one bit each of lane67=1, lane34=0, lane139=1, lane105=0 and lane69=1, the steps
        // give 1, 0, 0 and finally 1. lane34 is read here at its entry value; it is updated much
        // later from the lane29 results.
        s.lane67 = s.lane67 & ~s.lane34;
        s.lane67 = s.lane139 ^ s.lane67;
        s.lane67 = s.lane105 | s.lane67;
        s.lane67 = s.lane69 ^ s.lane67;
        // Folds the value just built into lane64 and then into lane45. After this, lane67 and
        // lane64 hold nothing still needed and are reused as scratch further down.
        s.lane64 = s.lane67 ^ s.lane64;
        s.lane45 = s.lane64 ^ s.lane45;
        // Same pattern: lane114 = lane152 ^ ((lane94 ^ (lane2 | lane114)) | lane34), with lane2
        // and lane34 read at their entry values. Where a bit of lane34 is 1 the OR forces it to 1
        // before lane152 is XORed in.
        s.lane114 = s.lane2 | s.lane114;
        s.lane114 = s.lane94 ^ s.lane114;
        s.lane114 = s.lane114 | s.lane34;
        s.lane114 = s.lane152 ^ s.lane114;
        // lane96 = lane141 ^ (lane10 & (lane114 ^ lane96)). Where lane10 is 0 at a bit, the AND
        // clears it and lane96 becomes lane141 there. Elsewhere it becomes lane141 ^ lane114 ^ old
        // lane96. The result is XORed into lane43, which later serves as a mask in the lane35
        // group.
        s.lane96 = s.lane114 ^ s.lane96;
        s.lane96 = s.lane10 & s.lane96;
        s.lane96 = s.lane141 ^ s.lane96;
        s.lane43 = s.lane96 ^ s.lane43;
        // lane116 is XORed into lane78 and that into lane30, so lane30 now carries old lane30 ^
        // old lane78 ^ old lane116. This lane30 drives the long section that follows. lane78 is
        // free right after and is reloaded with lane30 & lane0.
        s.lane78 = s.lane116 ^ s.lane78;
        s.lane30 = s.lane78 ^ s.lane30;
        // From here the code builds the two-input combinations of lane30 and lane0 in scratch
        // lanes: AND in lane78, OR in lane97, lane30 & ~lane0 in lane18, lane0 & ~lane30 in
        // lane152 and lane147, and later XOR in lane97. Each is then mixed with lane62, lane54 and
        // lane38.
        s.lane78 = s.lane30 & s.lane0;
        // lane116, lane96, lane141, lane114, lane152, lane94, lane64 and lane67 are overwritten
        // only after the opening statements have consumed their earlier values, so nothing still
        // needed is lost. A read of one of them inserted below would see the new scratch value,
        // not the entry value.
        s.lane116 = s.lane62 & ~s.lane78;
        s.lane96 = s.lane62 & s.lane78;
        s.lane141 = s.lane62 & s.lane78;
        s.lane141 = s.lane54 & ~s.lane141;
        s.lane114 = s.lane54 & s.lane78;
        // lane0 & ~lane78, with lane78 = lane30 & lane0, reduces to lane0 & ~lane30. For lane0=1
        // and lane30=1 it gives 1 & ~1 = 0; for lane0=1 and lane30=0 it gives 1 & ~0 = 1. The next
        // statements each take lane62 & ~ of this value, so lane94, lane64, lane67 and the new
        // lane152 start out equal and then diverge.
        s.lane152 = s.lane0 & ~s.lane78;
        s.lane94 = s.lane62 & ~s.lane152;
        s.lane64 = s.lane62 & ~s.lane152;
        s.lane64 = s.lane30 ^ s.lane64;
        s.lane67 = s.lane62 & ~s.lane152;
        s.lane67 = s.lane78 ^ s.lane67;
        s.lane67 = s.lane67 | s.lane54;
        s.lane152 = s.lane62 & ~s.lane152;
        // lane69 first becomes (lane30 | lane160) ^ lane163 ^ lane38, using the entry values of
        // lane160 and lane163. It feeds lane139 and is then rebuilt as (lane59 ^ (lane160 &
        // ~lane30)) & lane38.
        s.lane69 = s.lane30 | s.lane160;
        s.lane69 = s.lane163 ^ s.lane69;
        s.lane69 = s.lane69 ^ s.lane38;
        // lane139 = lane69 ^ (((lane108 & ~lane30 & lane38) ^ lane163) & ~lane6). Where lane6 is 1
        // at a bit, the bracket is cleared and lane139 equals lane69 there. Where lane6 is 0, the
        // lane108/lane163 term is mixed in.
        s.lane139 = s.lane108 & ~s.lane30;
        s.lane139 = s.lane139 & s.lane38;
        s.lane139 = s.lane163 ^ s.lane139;
        s.lane139 = s.lane139 & ~s.lane6;
        s.lane139 = s.lane69 ^ s.lane139;
        s.lane69 = s.lane160 & ~s.lane30;
        s.lane69 = s.lane59 ^ s.lane69;
        s.lane69 = s.lane69 & s.lane38;
        // lane97 holds this OR while lane87, lane111, lane162 and lane116 are built from it. It is
        // then overwritten with lane116 ^ lane54, consumed in the lane116 chain, and finally
        // reused for lane30 ^ lane0.
        s.lane97 = s.lane30 | s.lane0;
        s.lane87 = s.lane62 & ~s.lane97;
        s.lane87 = s.lane97 ^ s.lane87;
        s.lane87 = s.lane54 & ~s.lane87;
        s.lane111 = s.lane62 & s.lane97;
        s.lane111 = s.lane30 ^ s.lane111;
        s.lane114 = s.lane111 ^ s.lane114;
        s.lane114 = s.lane38 | s.lane114;
        s.lane111 = s.lane54 & s.lane111;
        s.lane162 = s.lane97 | s.lane54;
        s.lane116 = s.lane97 ^ s.lane116;
        s.lane97 = s.lane116 ^ s.lane54;
        // lane30 & ~lane0. This value of lane18 feeds lane152, lane130, lane96 and lane116 before
        // lane18 itself is rebuilt as (lane30 ^ lane0) ^ (lane62 & lane18).
        s.lane18 = s.lane30 & ~s.lane0;
        s.lane152 = s.lane18 ^ s.lane152;
        s.lane152 = s.lane152 & ~s.lane54;
        s.lane152 = s.lane153 ^ s.lane152;
        s.lane130 = s.lane18 ^ s.lane62;
        s.lane111 = s.lane130 ^ s.lane111;
        s.lane130 = s.lane18 & ~s.lane54;
        s.lane130 = s.lane116 ^ s.lane130;
        s.lane130 = s.lane38 | s.lane130;
        s.lane96 = s.lane18 ^ s.lane96;
        s.lane116 = s.lane62 & s.lane18;
        s.lane116 = s.lane78 ^ s.lane116;
        s.lane116 = s.lane54 & ~s.lane116;
        s.lane116 = s.lane96 ^ s.lane116;
        s.lane116 = s.lane116 & ~s.lane38;
        s.lane116 = s.lane97 ^ s.lane116;
        s.lane18 = s.lane62 & s.lane18;
        s.lane97 = s.lane30 ^ s.lane0;
        s.lane18 = s.lane97 ^ s.lane18;
        s.lane67 = s.lane18 ^ s.lane67;
        s.lane67 = s.lane67 & ~s.lane38;
        s.lane96 = s.lane62 & s.lane97;
        s.lane96 = s.lane78 ^ s.lane96;
        s.lane99 = s.lane62 & ~s.lane97;
        s.lane99 = s.lane78 ^ s.lane99;
        s.lane78 = s.lane60 & ~s.lane30;
        // lane60 ^ (lane60 & ~lane30) equals lane60 & lane30. With lane60=1 and lane30=0 it is 1 ^
        // 1 = 0; with lane30=1 it is 1 ^ 0 = 1; with lane60=0 both terms are 0.
        s.lane78 = s.lane60 ^ s.lane78;
        s.lane78 = s.lane78 & s.lane38;
        // lane30 ^ ((lane30 ^ X) & ~lane6) is a per-bit select, with X = lane60 & lane30 & lane38.
        // Where lane6 is 1 the AND gives 0 and the result is lane30. Where lane6 is 0 the result
        // is lane30 ^ lane30 ^ X = X. The selected value is inverted and ANDed with lane14. lane78
        // then holds it until lane29 is updated.
        s.lane78 = s.lane30 ^ s.lane78;
        s.lane78 = s.lane78 & ~s.lane6;
        s.lane78 = s.lane30 ^ s.lane78;
        s.lane78 = s.lane14 & ~s.lane78;
        // lane0 & ~lane30 again, the value the first lane152 held; it is kept in lane147 because
        // lane152 has since been overwritten.
        s.lane147 = s.lane0 & ~s.lane30;
        s.lane144 = s.lane62 & s.lane147;
        s.lane66 = s.lane54 & ~s.lane144;
        s.lane66 = s.lane64 ^ s.lane66;
        s.lane66 = s.lane38 | s.lane66;
        s.lane66 = s.lane111 ^ s.lane66;
        s.lane144 = s.lane54 & s.lane144;
        s.lane144 = s.lane99 ^ s.lane144;
        s.lane99 = s.lane62 & s.lane147;
        s.lane99 = s.lane97 ^ s.lane99;
        s.lane141 = s.lane99 ^ s.lane141;
        s.lane141 = s.lane38 | s.lane141;
        s.lane99 = s.lane62 & s.lane147;
        s.lane99 = s.lane147 ^ s.lane99;
        s.lane99 = s.lane54 & s.lane99;
        s.lane99 = s.lane18 ^ s.lane99;
        s.lane130 = s.lane99 ^ s.lane130;
        // lane46 acts as a per-bit mask: where it is 0, lane130 becomes 0, the XOR leaves lane66
        // unchanged, and lane121 receives lane66 alone at that bit.
        s.lane130 = s.lane46 & s.lane130;
        s.lane130 = s.lane66 ^ s.lane130;
        s.lane121 = s.lane130 ^ s.lane121;
        // lane121 is read here at its new value by lane161, lane76 and lane130, and again by the
        // lane29 and lane51 groups further down.
        s.lane161 = s.lane121 | s.lane161;
        s.lane76 = s.lane76 & ~s.lane121;
        s.lane130 = s.lane121 | s.lane157;
        s.lane66 = s.lane54 & s.lane147;
        s.lane66 = s.lane153 ^ s.lane66;
        s.lane66 = s.lane66 & ~s.lane38;
        s.lane66 = s.lane144 ^ s.lane66;
        // Bits where lane46 is 1 carry the complement of lane66; bits where it is 0 carry 0.
        // lane116 is then XORed in, and the result updates lane9.
        s.lane66 = s.lane46 & ~s.lane66;
        s.lane66 = s.lane116 ^ s.lane66;
        // lane9 gets its new value and is combined with lane134, lane115 and lane89. Several of
        // that group's scratch results are finished only later, once lane96 is available to mask
        // them.
        s.lane9 = s.lane66 ^ s.lane9;
        s.lane66 = s.lane9 & s.lane134;
        // lane116 and lane144 get the same value, lane66 & ~lane115, but are consumed along
        // different paths: lane116 goes into the lane74 mix and lane144 into the lane151 mix.
        s.lane116 = s.lane66 & ~s.lane115;
        s.lane144 = s.lane66 & ~s.lane115;
        s.lane137 = s.lane66 ^ s.lane137;
        s.lane66 = s.lane9 & ~s.lane134;
        s.lane153 = s.lane66 & ~s.lane115;
        // lane66 ^ (lane66 & ~lane115) reduces to lane66 & lane115. With lane66=1 and lane115=1 it
        // is 1 ^ 0 = 1; with lane115=0 it is 1 ^ 1 = 0.
        s.lane153 = s.lane66 ^ s.lane153;
        s.lane99 = s.lane66 ^ s.lane115;
        s.lane18 = s.lane89 & ~s.lane99;
        s.lane97 = s.lane89 & s.lane99;
        s.lane97 = s.lane137 ^ s.lane97;
        s.lane66 = s.lane66 & s.lane89;
        s.lane66 = s.lane153 ^ s.lane66;
        s.lane153 = s.lane134 ^ s.lane9;
        s.lane137 = s.lane153 & ~s.lane89;
        s.lane151 = s.lane153 ^ s.lane151;
        s.lane111 = s.lane89 & s.lane151;
        s.lane64 = s.lane89 & ~s.lane151;
        s.lane64 = s.lane9 ^ s.lane64;
        s.lane74 = s.lane134 | s.lane9;
        // (lane134 | lane9) & ~lane9 leaves lane134 & ~lane9, while lane74 keeps the OR itself for
        // the lane116, lane86 and lane144 mixes.
        s.lane124 = s.lane74 & ~s.lane9;
        s.lane143 = s.lane89 | s.lane124;
        s.lane143 = s.lane99 ^ s.lane143;
        s.lane164 = s.lane124 ^ s.lane164;
        s.lane124 = s.lane164 & s.lane89;
        s.lane124 = s.lane9 ^ s.lane124;
        s.lane164 = s.lane164 & s.lane89;
        s.lane116 = s.lane74 ^ s.lane116;
        s.lane164 = s.lane116 ^ s.lane164;
        s.lane86 = s.lane74 ^ s.lane86;
        s.lane86 = s.lane86 & ~s.lane89;
        s.lane116 = s.lane9 & ~s.lane115;
        s.lane116 = s.lane134 ^ s.lane116;
        s.lane116 = s.lane116 & ~s.lane89;
        s.lane116 = s.lane151 ^ s.lane116;
        s.lane151 = s.lane134 & ~s.lane9;
        s.lane144 = s.lane151 ^ s.lane144;
        s.lane18 = s.lane144 ^ s.lane18;
        s.lane144 = s.lane151 & ~s.lane115;
        s.lane144 = s.lane74 ^ s.lane144;
        s.lane111 = s.lane144 ^ s.lane111;
        s.lane137 = s.lane144 ^ s.lane137;
        s.lane151 = s.lane151 & ~s.lane115;
        s.lane151 = s.lane9 ^ s.lane151;
        s.lane158 = s.lane151 ^ s.lane158;
        s.lane151 = s.lane9 ^ s.lane115;
        s.lane151 = s.lane89 | s.lane151;
        s.lane151 = s.lane153 ^ s.lane151;
        // lane94 still holds lane62 & ~(lane0 & ~lane30) from the start of the lane30/lane0
        // section. Here it is finished with lane147, lane54 and lane96 and folded into lane67,
        // which later takes part in the lane11 update.
        s.lane94 = s.lane147 ^ s.lane94;
        s.lane94 = s.lane54 & s.lane94;
        s.lane94 = s.lane96 ^ s.lane94;
        s.lane67 = s.lane94 ^ s.lane67;
        // lane126 ^ ((lane126 ^ lane30) & ~lane38) is a per-bit select. Where lane38 is 1 it keeps
        // the entry value of lane126; where lane38 is 0 it takes lane30. The OR with lane6 then
        // forces bits to 1 wherever lane6 is 1.
        s.lane94 = s.lane126 ^ s.lane30;
        s.lane94 = s.lane94 & ~s.lane38;
        s.lane94 = s.lane126 ^ s.lane94;
        s.lane94 = s.lane6 | s.lane94;
        // lane126 is reused for lane60 & ~lane30 now that its entry value has been consumed; it
        // updates lane65 and starts the lane96 chain.
        s.lane126 = s.lane60 & ~s.lane30;
        s.lane65 = s.lane126 ^ s.lane65;
        s.lane65 = s.lane6 | s.lane65;
        s.lane96 = s.lane126 & s.lane38;
        s.lane96 = s.lane163 ^ s.lane96;
        s.lane96 = s.lane6 | s.lane96;
        s.lane96 = s.lane126 ^ s.lane96;
        s.lane96 = s.lane14 & s.lane96;
        s.lane96 = s.lane139 ^ s.lane96;
        // lane96 gets its final value by XOR with the entry value of lane33. It is then combined
        // with lane41, lane57 and lane3, and also masks results left pending by the lane9 group.
        s.lane96 = s.lane96 ^ s.lane33;
        s.lane164 = s.lane164 & ~s.lane96;
        s.lane164 = s.lane137 ^ s.lane164;
        s.lane137 = s.lane96 & ~s.lane41;
        s.lane139 = s.lane57 & s.lane137;
        s.lane137 = s.lane137 ^ s.lane57;
        s.lane13 = s.lane137 ^ s.lane13;
        s.lane158 = s.lane158 | s.lane96;
        // lane137 is reused for lane41 | lane96. The lane128 below takes lane137 & ~lane96, which
        // reduces to lane41 & ~lane96, after lane153 has read lane128's entry value.
        s.lane137 = s.lane41 | s.lane96;
        s.lane126 = s.lane57 & ~s.lane137;
        s.lane126 = s.lane96 ^ s.lane126;
        s.lane126 = s.lane126 & s.lane3;
        s.lane163 = s.lane57 & s.lane137;
        s.lane147 = s.lane57 & ~s.lane137;
        s.lane153 = s.lane3 & ~s.lane147;
        s.lane153 = s.lane128 ^ s.lane153;
        s.lane128 = s.lane137 & ~s.lane96;
        s.lane144 = s.lane137 ^ s.lane57;
        s.lane74 = s.lane3 | s.lane144;
        s.lane131 = s.lane137 ^ s.lane131;
        s.lane126 = s.lane131 ^ s.lane126;
        s.lane131 = s.lane96 & s.lane41;
        s.lane99 = s.lane3 | s.lane131;
        s.lane100 = s.lane131 ^ s.lane57;
        s.lane100 = s.lane100 ^ s.lane3;
        s.lane138 = s.lane96 & ~s.lane131;
        s.lane139 = s.lane138 ^ s.lane139;
        s.lane72 = s.lane138 ^ s.lane72;
        s.lane72 = s.lane3 | s.lane72;
        s.lane72 = s.lane57 ^ s.lane72;
        s.lane150 = s.lane138 ^ s.lane150;
        s.lane138 = s.lane3 & ~s.lane150;
        s.lane106 = s.lane41 ^ s.lane96;
        s.lane163 = s.lane106 ^ s.lane163;
        s.lane163 = s.lane3 | s.lane163;
        s.lane155 = s.lane57 & s.lane106;
        s.lane155 = s.lane131 ^ s.lane155;
        s.lane155 = s.lane155 & ~s.lane3;
        s.lane155 = s.lane150 ^ s.lane155;
        s.lane150 = s.lane57 & s.lane106;
        s.lane150 = s.lane128 ^ s.lane150;
        s.lane150 = s.lane3 & ~s.lane150;
        s.lane106 = s.lane57 & ~s.lane106;
        s.lane106 = s.lane137 ^ s.lane106;
        s.lane106 = s.lane3 | s.lane106;
        s.lane106 = s.lane147 ^ s.lane106;
        // lane79 is XORed with lane96 and the new lane79 is then XORed into both lane163 and
        // lane127.
        s.lane79 = s.lane96 ^ s.lane79;
        s.lane163 = s.lane79 ^ s.lane163;
        s.lane127 = s.lane79 ^ s.lane127;
        // From here lane96 finishes the lane9 group. OR with lane96 forces bits of lane124 and
        // lane86 to 1, and AND-NOT with lane96 clears bits of lane18, lane64 and lane111. Each
        // result is then XORed with its partner scratch value.
        s.lane124 = s.lane96 | s.lane124;
        s.lane124 = s.lane66 ^ s.lane124;
        s.lane66 = s.lane3 & ~s.lane96;
        s.lane66 = s.lane139 ^ s.lane66;
        s.lane18 = s.lane18 & ~s.lane96;
        s.lane18 = s.lane97 ^ s.lane18;
        s.lane64 = s.lane64 & ~s.lane96;
        s.lane64 = s.lane151 ^ s.lane64;
        // lane96 ^ (lane57 & ~lane96) equals lane96 | lane57. With lane96=0 and lane57=1 it is 0 ^
        // 1 = 1; with lane96=1 it is 1 ^ 0 = 1.
        s.lane151 = s.lane57 & ~s.lane96;
        s.lane151 = s.lane96 ^ s.lane151;
        s.lane150 = s.lane151 ^ s.lane150;
        s.lane151 = s.lane3 | s.lane151;
        s.lane111 = s.lane111 & ~s.lane96;
        s.lane111 = s.lane116 ^ s.lane111;
        s.lane86 = s.lane96 | s.lane86;
        s.lane86 = s.lane143 ^ s.lane86;
        // Both this statement and the later lane75 & ~lane30 read the entry value of lane75, since
        // lane75 is not written in between. lane59 is read at its entry value before being reused.
        s.lane143 = s.lane75 & ~s.lane30;
        s.lane143 = s.lane59 ^ s.lane143;
        s.lane59 = s.lane143 & s.lane38;
        s.lane71 = s.lane143 ^ s.lane71;
        s.lane143 = s.lane108 & ~s.lane30;
        s.lane143 = s.lane160 ^ s.lane143;
        s.lane59 = s.lane143 ^ s.lane59;
        s.lane59 = s.lane6 | s.lane59;
        s.lane75 = s.lane75 & ~s.lane30;
        s.lane75 = s.lane108 ^ s.lane75;
        s.lane75 = s.lane75 & s.lane38;
        // lane160 is reused for lane30 ^ lane62 only after the lane69 and lane143 statements above
        // have read its entry value.
        s.lane160 = s.lane30 ^ s.lane62;
        s.lane162 = s.lane160 ^ s.lane162;
        s.lane141 = s.lane162 ^ s.lane141;
        s.lane87 = s.lane160 ^ s.lane87;
        // lane114 collects lane87 and is masked by AND-NOT with lane46. lane67 is then XORed in
        // and the result updates lane11.
        s.lane114 = s.lane87 ^ s.lane114;
        s.lane114 = s.lane46 & ~s.lane114;
        s.lane114 = s.lane67 ^ s.lane114;
        s.lane11 = s.lane114 ^ s.lane11;
        s.lane114 = s.lane30 | s.lane60;
        // lane92 and, a few statements below, lane22 are read at their entry values. lane92 is
        // later reused as scratch in the lane61 group, and lane22 is updated from the lane77
        // result.
        s.lane114 = s.lane92 ^ s.lane114;
        s.lane69 = s.lane114 ^ s.lane69;
        s.lane75 = s.lane114 ^ s.lane75;
        s.lane59 = s.lane75 ^ s.lane59;
        s.lane75 = s.lane30 | s.lane60;
        s.lane75 = s.lane22 ^ s.lane75;
        s.lane75 = s.lane75 & ~s.lane38;
        s.lane75 = s.lane6 | s.lane75;
        s.lane75 = s.lane69 ^ s.lane75;
        s.lane75 = s.lane14 & ~s.lane75;
        s.lane69 = s.lane30 | s.lane108;
        s.lane69 = s.lane38 & s.lane69;
        s.lane69 = s.lane143 ^ s.lane69;
        s.lane94 = s.lane69 ^ s.lane94;
        s.lane78 = s.lane94 ^ s.lane78;
        // lane78 still holds lane14 & ~(select) from earlier. After lane94 is XORed in, it updates
        // lane29, which is then combined with lane45, lane121, lane37 and others.
        s.lane29 = s.lane78 ^ s.lane29;
        // lane78 is reused for lane45 ^ lane29 right after being consumed, and later statements
        // read it as that XOR.
        s.lane78 = s.lane45 ^ s.lane29;
        // lane95 is read at its entry value: x = (lane29 | lane95) ^ lane73 is split by lane121
        // into lane73 = x & ~lane121 and lane95 = lane121 & ~x. At each bit at most one of the two
        // is 1 before lane113 is XORed into both.
        s.lane95 = s.lane29 | s.lane95;
        s.lane95 = s.lane73 ^ s.lane95;
        s.lane73 = s.lane95 & ~s.lane121;
        s.lane95 = s.lane121 & ~s.lane95;
        s.lane113 = s.lane113 & ~s.lane29;
        s.lane113 = s.lane110 ^ s.lane113;
        s.lane73 = s.lane113 ^ s.lane73;
        s.lane34 = s.lane73 ^ s.lane34;
        s.lane95 = s.lane113 ^ s.lane95;
        s.lane149 = s.lane95 ^ s.lane149;
        // Same split for lane145 against lane121, with lane85 as the partner. lane107 = lane120 ^
        // (lane29 | lane107) is then XORed into both, and they update lane62 and lane52.
        s.lane145 = s.lane145 & ~s.lane29;
        s.lane145 = s.lane85 ^ s.lane145;
        s.lane85 = s.lane145 & ~s.lane121;
        s.lane145 = s.lane121 & ~s.lane145;
        s.lane95 = s.lane45 & ~s.lane29;
        s.lane113 = s.lane95 & ~s.lane37;
        s.lane73 = s.lane95 & ~s.lane37;
        s.lane110 = s.lane45 & s.lane29;
        s.lane94 = s.lane29 & ~s.lane110;
        s.lane69 = s.lane37 | s.lane94;
        // (lane29 | lane45) & ~lane29 reduces to lane45 & ~lane29, the value lane95 received a few
        // statements above.
        s.lane143 = s.lane29 | s.lane45;
        s.lane143 = s.lane143 & ~s.lane29;
        s.lane107 = s.lane29 | s.lane107;
        s.lane107 = s.lane120 ^ s.lane107;
        s.lane85 = s.lane107 ^ s.lane85;
        s.lane62 = s.lane85 ^ s.lane62;
        s.lane145 = s.lane107 ^ s.lane145;
        s.lane52 = s.lane145 ^ s.lane52;
        // lane145 is reused for lane29 & ~lane45 after its split value has gone into lane52; the
        // lane53 group reads it again.
        s.lane145 = s.lane29 & ~s.lane45;
        s.lane122 = s.lane30 ^ s.lane122;
        s.lane68 = s.lane122 ^ s.lane68;
        s.lane68 = s.lane68 & ~s.lane38;
        s.lane68 = s.lane152 ^ s.lane68;
        s.lane68 = s.lane46 & s.lane68;
        s.lane68 = s.lane141 ^ s.lane68;
        // lane61 gets its new value and is combined with lane15, lane31, lane23, lane7 and lane39.
        // That group updates lane136, lane50, lane54 and lane32, and leaves lane122 finished with
        // lane28.
        s.lane61 = s.lane68 ^ s.lane61;
        s.lane68 = s.lane31 | s.lane61;
        s.lane141 = s.lane15 & ~s.lane61;
        s.lane152 = s.lane15 & ~s.lane61;
        // lane31 & ~(lane15 & lane61): a bit of lane31 survives unless both lane15 and lane61 are
        // 1.
        s.lane122 = s.lane15 & s.lane61;
        s.lane122 = s.lane31 & ~s.lane122;
        s.lane133 = s.lane61 ^ s.lane133;
        // lane107 is reused for lane61 & ~lane23. lane120 below then holds lane61 & ~lane107,
        // which reduces to lane61 & lane23, the same value lane67 takes shortly after.
        s.lane107 = s.lane61 & ~s.lane23;
        s.lane85 = s.lane15 & s.lane107;
        s.lane120 = s.lane61 & ~s.lane107;
        s.lane114 = s.lane31 & ~s.lane120;
        s.lane92 = s.lane15 & ~s.lane107;
        s.lane92 = s.lane107 ^ s.lane92;
        s.lane67 = s.lane61 & s.lane23;
        s.lane87 = s.lane67 ^ s.lane15;
        s.lane68 = s.lane87 ^ s.lane68;
        s.lane87 = s.lane87 & s.lane31;
        s.lane160 = s.lane15 & s.lane61;
        s.lane162 = s.lane15 & ~s.lane61;
        s.lane162 = s.lane162 & s.lane31;
        s.lane162 = s.lane140 ^ s.lane162;
        s.lane162 = s.lane7 & ~s.lane162;
        s.lane140 = s.lane15 & ~s.lane61;
        s.lane140 = s.lane107 ^ s.lane140;
        s.lane107 = s.lane15 & s.lane61;
        s.lane107 = s.lane67 ^ s.lane107;
        s.lane116 = s.lane107 & s.lane31;
        // lane107 ^ (lane107 & ~lane31) reduces to lane107 & lane31, the value lane116 got just
        // before. lane97 then keeps only the bits where lane7 is 1 and is forced to 1 wherever
        // lane39 is 1.
        s.lane97 = s.lane107 & ~s.lane31;
        s.lane97 = s.lane107 ^ s.lane97;
        s.lane97 = s.lane7 & s.lane97;
        s.lane97 = s.lane39 | s.lane97;
        s.lane107 = s.lane15 & s.lane61;
        s.lane139 = s.lane15 & ~s.lane61;
        s.lane139 = s.lane67 ^ s.lane139;
        s.lane139 = s.lane139 & s.lane31;
        s.lane139 = s.lane133 ^ s.lane139;
        s.lane139 = s.lane7 & s.lane139;
        s.lane133 = s.lane23 ^ s.lane61;
        s.lane107 = s.lane133 ^ s.lane107;
        s.lane107 = s.lane107 & ~s.lane31;
        s.lane107 = s.lane140 ^ s.lane107;
        s.lane67 = s.lane15 & ~s.lane133;
        s.lane67 = s.lane67 & s.lane31;
        s.lane141 = s.lane133 ^ s.lane141;
        s.lane116 = s.lane141 ^ s.lane116;
        s.lane116 = s.lane7 & s.lane116;
        s.lane116 = s.lane68 ^ s.lane116;
        s.lane87 = s.lane133 ^ s.lane87;
        s.lane136 = s.lane87 ^ s.lane136;
        s.lane87 = s.lane61 & ~s.lane110;
        s.lane133 = s.lane23 & ~s.lane61;
        s.lane68 = s.lane31 & ~s.lane133;
        s.lane68 = s.lane140 ^ s.lane68;
        s.lane68 = s.lane7 & s.lane68;
        s.lane152 = s.lane133 ^ s.lane152;
        s.lane140 = s.lane31 & ~s.lane152;
        s.lane140 = s.lane120 ^ s.lane140;
        s.lane68 = s.lane140 ^ s.lane68;
        // AND-NOT with lane39 clears bits before lane116 is XORed in, so at bits where lane39 is
        // 1, lane50 receives lane116 alone.
        s.lane68 = s.lane68 & ~s.lane39;
        s.lane68 = s.lane116 ^ s.lane68;
        s.lane50 = s.lane68 ^ s.lane50;
        s.lane152 = s.lane31 & ~s.lane152;
        s.lane152 = s.lane92 ^ s.lane152;
        s.lane162 = s.lane152 ^ s.lane162;
        // lane133 holds lane23 & ~lane61 here, so lane133 | lane61 reduces to lane23 | lane61.
        // lane152 is reused to hold it.
        s.lane152 = s.lane133 | s.lane61;
        s.lane160 = s.lane152 ^ s.lane160;
        s.lane122 = s.lane160 ^ s.lane122;
        s.lane122 = s.lane7 & s.lane122;
        s.lane122 = s.lane114 ^ s.lane122;
        // OR with lane39 forces bits to 1. Then the freshly updated lane136 and the lane28 value
        // are XORed in. lane122 keeps the result and is read again in the lane6 combinations.
        s.lane122 = s.lane122 | s.lane39;
        s.lane122 = s.lane136 ^ s.lane122;
        s.lane122 = s.lane122 ^ s.lane28;
        s.lane85 = s.lane152 ^ s.lane85;
        s.lane67 = s.lane85 ^ s.lane67;
        s.lane139 = s.lane67 ^ s.lane139;
        s.lane139 = s.lane139 & ~s.lane39;
        s.lane139 = s.lane162 ^ s.lane139;
        s.lane54 = s.lane139 ^ s.lane54;
        s.lane139 = s.lane15 & s.lane133;
        s.lane139 = s.lane133 ^ s.lane139;
        s.lane139 = s.lane7 & ~s.lane139;
        s.lane139 = s.lane107 ^ s.lane139;
        s.lane97 = s.lane139 ^ s.lane97;
        s.lane32 = s.lane97 ^ s.lane32;
        // lane108 is read at its entry value and overwritten by the same statement. It is then
        // mixed with lane60, lane38, lane6 and lane71 into the value that updates lane55.
        s.lane108 = s.lane108 & ~s.lane30;
        s.lane108 = s.lane60 ^ s.lane108;
        s.lane108 = s.lane108 & s.lane38;
        s.lane108 = s.lane6 | s.lane108;
        s.lane108 = s.lane71 ^ s.lane108;
        s.lane75 = s.lane108 ^ s.lane75;
        // lane55 gets its new value and immediately masks two lanes: lane48 loses bits where
        // lane55 is 1, and lane91 becomes lane55 & ~ its entry value.
        s.lane55 = s.lane75 ^ s.lane55;
        s.lane48 = s.lane48 & ~s.lane55;
        s.lane91 = s.lane55 & ~s.lane91;
        s.lane75 = s.lane30 | s.lane60;
        s.lane75 = s.lane38 & ~s.lane75;
        s.lane65 = s.lane75 ^ s.lane65;
        s.lane65 = s.lane14 & s.lane65;
        s.lane65 = s.lane59 ^ s.lane65;
        // lane51 is updated and XORed into lane142, then combined with lane5, lane27 and lane121.
        s.lane51 = s.lane65 ^ s.lane51;
        s.lane142 = s.lane51 ^ s.lane142;
        s.lane65 = s.lane5 | s.lane51;
        s.lane59 = s.lane27 | s.lane65;
        s.lane59 = s.lane121 | s.lane59;
        s.lane65 = s.lane27 | s.lane65;
        // lane75 holds lane51 & ~lane5 until it is reused below for lane5 & ~lane51; statements in
        // between read the first value.
        s.lane75 = s.lane51 & ~s.lane5;
        s.lane108 = s.lane75 & ~s.lane27;
        s.lane71 = s.lane75 & ~s.lane121;
        s.lane97 = s.lane75 ^ s.lane27;
        s.lane97 = s.lane97 ^ s.lane121;
        s.lane139 = s.lane51 & ~s.lane75;
        s.lane107 = s.lane121 | s.lane139;
        s.lane107 = s.lane51 ^ s.lane107;
        s.lane133 = s.lane139 ^ s.lane27;
        s.lane133 = s.lane133 & ~s.lane121;
        s.lane133 = s.lane157 ^ s.lane133;
        s.lane65 = s.lane139 ^ s.lane65;
        s.lane65 = s.lane65 & ~s.lane121;
        s.lane65 = s.lane51 ^ s.lane65;
        s.lane139 = s.lane75 & ~s.lane27;
        s.lane157 = s.lane27 | s.lane75;
        s.lane76 = s.lane157 ^ s.lane76;
        s.lane157 = s.lane51 & ~s.lane27;
        s.lane162 = s.lane51 & s.lane5;
        s.lane67 = s.lane5 ^ s.lane51;
        s.lane85 = s.lane67 & ~s.lane27;
        s.lane85 = s.lane162 ^ s.lane85;
        s.lane161 = s.lane85 ^ s.lane161;
        s.lane85 = s.lane67 & ~s.lane27;
        s.lane85 = s.lane75 ^ s.lane85;
        s.lane157 = s.lane67 ^ s.lane157;
        s.lane157 = s.lane121 | s.lane157;
        s.lane75 = s.lane5 & ~s.lane51;
        s.lane162 = s.lane27 | s.lane75;
        s.lane162 = s.lane67 ^ s.lane162;
        s.lane157 = s.lane162 ^ s.lane157;
        s.lane162 = s.lane27 | s.lane75;
        s.lane162 = s.lane5 ^ s.lane162;
        s.lane152 = s.lane121 | s.lane162;
        s.lane71 = s.lane162 ^ s.lane71;
        // With lane75 = lane5 & ~lane51, lane75 | lane51 reduces to lane5 | lane51. The three
        // following lane162 & ~lane27 terms are each recomputed into lane136 because lane136 is
        // overwritten in between.
        s.lane162 = s.lane75 | s.lane51;
        s.lane136 = s.lane162 & ~s.lane27;
        s.lane130 = s.lane136 ^ s.lane130;
        s.lane59 = s.lane136 ^ s.lane59;
        s.lane136 = s.lane162 & ~s.lane27;
        s.lane136 = s.lane51 ^ s.lane136;
        s.lane152 = s.lane136 ^ s.lane152;
        s.lane136 = s.lane162 & ~s.lane27;
        s.lane136 = s.lane67 ^ s.lane136;
        s.lane136 = s.lane121 | s.lane136;
        s.lane139 = s.lane162 ^ s.lane139;
        s.lane136 = s.lane139 ^ s.lane136;
        s.lane139 = s.lane75 & ~s.lane27;
        s.lane139 = s.lane67 ^ s.lane139;
        s.lane139 = s.lane121 | s.lane139;
        s.lane139 = s.lane142 ^ s.lane139;
        s.lane108 = s.lane75 ^ s.lane108;
        s.lane108 = s.lane108 ^ s.lane121;
        // lane1, lane25 and lane80 are formed from entry values: lane17 & ~lane1, then lane1 &
        // ~lane25, then lane33 & ~lane25. The result, ORed with lane63 and XORed with lane103,
        // updates lane12.
        s.lane1 = s.lane17 & ~s.lane1;
        s.lane25 = s.lane1 & ~s.lane25;
        s.lane25 = s.lane33 & ~s.lane25;
        s.lane80 = s.lane25 ^ s.lane80;
        s.lane80 = s.lane80 | s.lane63;
        s.lane80 = s.lane103 ^ s.lane80;
        // lane12 is combined with lane101, lane36, lane4, lane20, lane112, lane146 and lane28,
        // yielding lane77, lane70 and lane129. Combined with lane58, these go on to update lane63,
        // lane53, lane49 and lane35.
        s.lane12 = s.lane80 ^ s.lane12;
        s.lane80 = s.lane12 & ~s.lane101;
        s.lane80 = s.lane80 & ~s.lane36;
        s.lane103 = s.lane12 & s.lane4;
        s.lane103 = s.lane20 ^ s.lane103;
        s.lane25 = s.lane4 ^ s.lane12;
        s.lane33 = s.lane12 & ~s.lane112;
        s.lane33 = s.lane112 ^ s.lane33;
        s.lane33 = s.lane33 | s.lane36;
        s.lane1 = s.lane12 & s.lane4;
        s.lane1 = s.lane70 ^ s.lane1;
        s.lane70 = s.lane12 & ~s.lane146;
        s.lane70 = s.lane112 ^ s.lane70;
        s.lane17 = s.lane70 | s.lane36;
        s.lane17 = s.lane25 ^ s.lane17;
        s.lane70 = s.lane70 | s.lane36;
        s.lane70 = s.lane1 ^ s.lane70;
        s.lane70 = s.lane28 | s.lane70;
        s.lane1 = s.lane12 & ~s.lane20;
        s.lane1 = s.lane98 ^ s.lane1;
        s.lane33 = s.lane1 ^ s.lane33;
        s.lane104 = s.lane12 & s.lane104;
        s.lane104 = s.lane36 | s.lane104;
        s.lane1 = s.lane12 & ~s.lane4;
        s.lane1 = s.lane146 ^ s.lane1;
        s.lane104 = s.lane1 ^ s.lane104;
        s.lane70 = s.lane104 ^ s.lane70;
        s.lane129 = s.lane12 & ~s.lane129;
        s.lane129 = s.lane101 ^ s.lane129;
        s.lane80 = s.lane129 ^ s.lane80;
        s.lane129 = s.lane12 & ~s.lane146;
        s.lane129 = s.lane129 & ~s.lane36;
        s.lane129 = s.lane103 ^ s.lane129;
        s.lane129 = s.lane129 & ~s.lane28;
        s.lane129 = s.lane17 ^ s.lane129;
        s.lane146 = s.lane12 & s.lane146;
        s.lane146 = s.lane112 ^ s.lane146;
        s.lane77 = s.lane146 ^ s.lane77;
        s.lane77 = s.lane28 | s.lane77;
        s.lane77 = s.lane33 ^ s.lane77;
        // Where lane58 is 0, the AND term is 0 and lane63 is XORed with lane70 alone; where lane58
        // is 1, lane63 is XORed with lane70 ^ ~lane77.
        s.lane33 = s.lane58 & ~s.lane77;
        s.lane33 = s.lane70 ^ s.lane33;
        s.lane63 = s.lane33 ^ s.lane63;
        // lane63 now has its new value and is combined with lane31, lane39, lane55 and lane47.
        s.lane33 = s.lane31 & ~s.lane63;
        s.lane112 = s.lane39 & ~s.lane33;
        s.lane17 = s.lane33 ^ s.lane39;
        s.lane17 = s.lane17 & ~s.lane55;
        s.lane103 = s.lane39 & s.lane33;
        s.lane103 = s.lane103 & ~s.lane55;
        s.lane103 = s.lane33 ^ s.lane103;
        s.lane101 = s.lane31 & ~s.lane33;
        s.lane104 = s.lane39 & ~s.lane101;
        s.lane104 = s.lane101 ^ s.lane104;
        s.lane101 = s.lane39 & ~s.lane101;
        s.lane101 = s.lane55 | s.lane101;
        s.lane1 = s.lane39 & ~s.lane33;
        s.lane98 = s.lane63 ^ s.lane31;
        s.lane25 = s.lane39 & s.lane98;
        s.lane25 = s.lane33 ^ s.lane25;
        s.lane142 = s.lane39 & s.lane98;
        s.lane67 = s.lane98 ^ s.lane39;
        s.lane67 = s.lane67 & ~s.lane55;
        s.lane112 = s.lane98 ^ s.lane112;
        s.lane101 = s.lane112 ^ s.lane101;
        s.lane98 = s.lane39 & ~s.lane98;
        s.lane98 = s.lane33 ^ s.lane98;
        s.lane48 = s.lane98 ^ s.lane48;
        s.lane48 = s.lane47 & ~s.lane48;
        s.lane98 = s.lane63 & s.lane31;
        s.lane98 = s.lane39 & s.lane98;
        s.lane98 = s.lane31 ^ s.lane98;
        s.lane98 = s.lane55 | s.lane98;
        s.lane33 = s.lane39 & ~s.lane63;
        s.lane98 = s.lane33 ^ s.lane98;
        s.lane124 = s.lane63 & ~s.lane124;
        s.lane124 = s.lane64 ^ s.lane124;
        // lane12 is XORed again, this time with a value built from the updated lane63 and lane64;
        // the lane4 group reads this new value.
        s.lane12 = s.lane124 ^ s.lane12;
        s.lane164 = s.lane164 & ~s.lane63;
        s.lane164 = s.lane86 ^ s.lane164;
        // lane30 is updated here, so later reads of lane30, such as in the lane60 and lane22
        // combinations, see this value rather than the one that drove the first half.
        s.lane30 = s.lane164 ^ s.lane30;
        s.lane164 = s.lane63 | s.lane31;
        s.lane118 = s.lane164 ^ s.lane118;
        s.lane124 = s.lane55 & ~s.lane118;
        s.lane124 = s.lane104 ^ s.lane124;
        s.lane124 = s.lane47 & ~s.lane124;
        s.lane118 = s.lane55 | s.lane118;
        s.lane64 = s.lane55 & ~s.lane164;
        s.lane64 = s.lane112 ^ s.lane64;
        s.lane64 = s.lane47 & s.lane64;
        s.lane112 = s.lane39 & s.lane63;
        s.lane111 = s.lane63 & ~s.lane111;
        s.lane111 = s.lane86 ^ s.lane111;
        s.lane26 = s.lane111 ^ s.lane26;
        s.lane111 = s.lane50 & s.lane26;
        // These are the combinations of lane34 and the new lane26: XOR in lane86, AND in lane33,
        // lane34 & ~lane26 in lane162, lane26 & ~lane34 in lane160, and OR in lane92. lane114 =
        // lane26 | (lane34 & ~lane26) equals that same OR.
        s.lane86 = s.lane34 ^ s.lane26;
        s.lane33 = s.lane34 & s.lane26;
        s.lane162 = s.lane34 & ~s.lane26;
        s.lane114 = s.lane26 | s.lane162;
        s.lane160 = s.lane26 & ~s.lane34;
        s.lane92 = s.lane26 | s.lane34;
        s.lane68 = s.lane39 & ~s.lane63;
        s.lane68 = s.lane63 ^ s.lane68;
        s.lane116 = s.lane68 & ~s.lane55;
        s.lane158 = s.lane63 & s.lane158;
        s.lane158 = s.lane18 ^ s.lane158;
        s.lane40 = s.lane158 ^ s.lane40;
        s.lane123 = s.lane63 ^ s.lane123;
        s.lane91 = s.lane123 ^ s.lane91;
        s.lane67 = s.lane123 ^ s.lane67;
        s.lane67 = s.lane47 & s.lane67;
        s.lane67 = s.lane91 ^ s.lane67;
        s.lane91 = s.lane63 & ~s.lane31;
        s.lane142 = s.lane91 ^ s.lane142;
        s.lane17 = s.lane142 ^ s.lane17;
        s.lane48 = s.lane17 ^ s.lane48;
        s.lane125 = s.lane91 ^ s.lane125;
        s.lane125 = s.lane125 & ~s.lane55;
        s.lane125 = s.lane25 ^ s.lane125;
        s.lane125 = s.lane47 & s.lane125;
        s.lane125 = s.lane103 ^ s.lane125;
        s.lane125 = s.lane89 | s.lane125;
        s.lane112 = s.lane91 ^ s.lane112;
        s.lane112 = s.lane47 & ~s.lane112;
        s.lane112 = s.lane101 ^ s.lane112;
        s.lane125 = s.lane112 ^ s.lane125;
        s.lane8 = s.lane125 ^ s.lane8;
        s.lane125 = s.lane39 & s.lane91;
        s.lane125 = s.lane91 ^ s.lane125;
        s.lane125 = s.lane125 & ~s.lane55;
        s.lane125 = s.lane164 ^ s.lane125;
        s.lane124 = s.lane125 ^ s.lane124;
        s.lane124 = s.lane124 & ~s.lane89;
        s.lane124 = s.lane48 ^ s.lane124;
        s.lane124 = s.lane124 ^ s.lane58;
        s.lane1 = s.lane91 ^ s.lane1;
        s.lane116 = s.lane1 ^ s.lane116;
        s.lane64 = s.lane116 ^ s.lane64;
        s.lane91 = s.lane31 | s.lane91;
        s.lane116 = s.lane91 ^ s.lane39;
        s.lane116 = s.lane116 & ~s.lane55;
        s.lane116 = s.lane68 ^ s.lane116;
        s.lane116 = s.lane47 & ~s.lane116;
        s.lane116 = s.lane98 ^ s.lane116;
        s.lane116 = s.lane89 | s.lane116;
        s.lane116 = s.lane67 ^ s.lane116;
        // lane60 gets its new value. lane116 = lane60 ^ (lane30 | lane60) reduces to lane30 &
        // ~lane60: with lane30=1 and lane60=0 it is 0 ^ 1 = 1; with both 1 it is 1 ^ 1 = 0.
        // lane67, lane68 and lane48 each receive lane60 & ~lane30.
        s.lane60 = s.lane116 ^ s.lane60;
        s.lane116 = s.lane30 | s.lane60;
        s.lane116 = s.lane60 ^ s.lane116;
        s.lane67 = s.lane60 & ~s.lane30;
        s.lane98 = s.lane60 & ~s.lane122;
        s.lane68 = s.lane60 & ~s.lane30;
        s.lane1 = s.lane30 | s.lane60;
        s.lane48 = s.lane60 & ~s.lane30;
        s.lane91 = s.lane39 & s.lane91;
        s.lane91 = s.lane164 ^ s.lane91;
        s.lane118 = s.lane91 ^ s.lane118;
        s.lane118 = s.lane47 & s.lane118;
        s.lane91 = s.lane55 | s.lane91;
        s.lane91 = s.lane104 ^ s.lane91;
        s.lane118 = s.lane91 ^ s.lane118;
        s.lane118 = s.lane118 & ~s.lane89;
        s.lane118 = s.lane64 ^ s.lane118;
        // lane10 is updated after serving as a mask earlier, and from here on it masks the lane2
        // and lane105 results.
        s.lane10 = s.lane118 ^ s.lane10;
        s.lane77 = s.lane77 & ~s.lane58;
        s.lane77 = s.lane70 ^ s.lane77;
        // lane53 gets its new value and is combined with lane29, lane45, lane37, lane110, lane145,
        // lane78, lane61 and lane7.
        s.lane53 = s.lane77 ^ s.lane53;
        s.lane77 = s.lane29 ^ s.lane53;
        s.lane77 = s.lane77 & ~s.lane37;
        s.lane70 = s.lane53 & s.lane110;
        s.lane70 = s.lane70 & ~s.lane37;
        s.lane118 = s.lane53 & s.lane145;
        s.lane118 = s.lane78 ^ s.lane118;
        s.lane118 = s.lane118 & ~s.lane37;
        s.lane64 = s.lane53 & s.lane78;
        s.lane64 = s.lane78 ^ s.lane64;
        s.lane91 = s.lane53 & ~s.lane29;
        s.lane91 = s.lane91 & s.lane37;
        s.lane104 = s.lane53 & ~s.lane45;
        s.lane113 = s.lane104 ^ s.lane113;
        s.lane113 = s.lane61 & s.lane113;
        s.lane104 = s.lane53 & ~s.lane45;
        s.lane104 = s.lane94 ^ s.lane104;
        s.lane118 = s.lane104 ^ s.lane118;
        s.lane113 = s.lane118 ^ s.lane113;
        s.lane113 = s.lane113 | s.lane7;
        s.lane118 = s.lane95 ^ s.lane53;
        s.lane118 = s.lane118 ^ s.lane37;
        s.lane104 = s.lane53 & ~s.lane29;
        // lane29 ^ (lane53 & ~lane29) equals lane29 | lane53. It is ANDed with ~lane37 into
        // lane164 and ORed with lane37 on the other path.
        s.lane104 = s.lane29 ^ s.lane104;
        s.lane164 = s.lane104 & ~s.lane37;
        s.lane164 = s.lane78 ^ s.lane164;
        s.lane104 = s.lane37 | s.lane104;
        s.lane104 = s.lane53 ^ s.lane104;
        s.lane104 = s.lane61 & s.lane104;
        s.lane104 = s.lane164 ^ s.lane104;
        s.lane113 = s.lane104 ^ s.lane113;
        // lane2 is updated. lane113, lane104 and lane125 each start as lane2 & ~lane149, and
        // lane125 then becomes lane2 ^ that, which reduces to lane2 & lane149.
        s.lane2 = s.lane113 ^ s.lane2;
        s.lane113 = s.lane2 & ~s.lane149;
        s.lane104 = s.lane2 & ~s.lane149;
        s.lane164 = s.lane162 & s.lane2;
        s.lane164 = s.lane10 | s.lane164;
        s.lane125 = s.lane2 & ~s.lane149;
        s.lane125 = s.lane2 ^ s.lane125;
        s.lane112 = s.lane86 & ~s.lane2;
        s.lane101 = s.lane2 & ~s.lane160;
        s.lane101 = s.lane101 & ~s.lane10;
        s.lane103 = s.lane53 & ~s.lane29;
        s.lane103 = s.lane110 ^ s.lane103;
        s.lane73 = s.lane103 ^ s.lane73;
        s.lane73 = s.lane61 & s.lane73;
        s.lane103 = s.lane53 & s.lane110;
        s.lane103 = s.lane78 ^ s.lane103;
        s.lane25 = s.lane53 & s.lane45;
        s.lane91 = s.lane25 ^ s.lane91;
        s.lane91 = s.lane61 & s.lane91;
        s.lane91 = s.lane70 ^ s.lane91;
        s.lane91 = s.lane7 | s.lane91;
        s.lane25 = s.lane37 | s.lane25;
        s.lane25 = s.lane64 ^ s.lane25;
        s.lane73 = s.lane25 ^ s.lane73;
        s.lane95 = s.lane53 & s.lane95;
        s.lane95 = s.lane29 ^ s.lane95;
        s.lane69 = s.lane95 ^ s.lane69;
        s.lane69 = s.lane61 & ~s.lane69;
        s.lane145 = s.lane145 ^ s.lane53;
        s.lane95 = s.lane53 & ~s.lane110;
        s.lane95 = s.lane143 ^ s.lane95;
        s.lane95 = s.lane37 & ~s.lane95;
        s.lane95 = s.lane103 ^ s.lane95;
        s.lane87 = s.lane95 ^ s.lane87;
        s.lane91 = s.lane87 ^ s.lane91;
        s.lane4 = s.lane91 ^ s.lane4;
        s.lane91 = s.lane12 & s.lane4;
        s.lane87 = s.lane4 & s.lane26;
        s.lane95 = s.lane50 & s.lane87;
        s.lane111 = s.lane87 ^ s.lane111;
        s.lane143 = s.lane4 & ~s.lane26;
        // With lane143 = lane4 & ~lane26, lane4 & ~lane143 reduces to lane4 & lane26. With lane4=1
        // and lane26=1 it is 1 & ~0 = 1; with lane26=0 it is 1 & ~1 = 0.
        s.lane25 = s.lane4 & ~s.lane143;
        s.lane64 = s.lane50 & ~s.lane25;
        s.lane70 = s.lane50 & ~s.lane143;
        // lane17, lane142, lane123 and lane158 all start as lane50 & lane143 and diverge through
        // the XORs that follow.
        s.lane17 = s.lane50 & s.lane143;
        s.lane142 = s.lane50 & s.lane143;
        s.lane123 = s.lane50 & s.lane143;
        s.lane123 = s.lane26 ^ s.lane123;
        s.lane95 = s.lane143 ^ s.lane95;
        s.lane158 = s.lane50 & s.lane143;
        s.lane143 = s.lane50 & ~s.lane143;
        s.lane143 = s.lane26 ^ s.lane143;
        s.lane18 = s.lane50 & ~s.lane4;
        // lane4 ^ (lane50 & ~lane4) equals lane4 | lane50.
        s.lane18 = s.lane4 ^ s.lane18;
        s.lane140 = s.lane26 ^ s.lane4;
        s.lane70 = s.lane140 ^ s.lane70;
        s.lane120 = s.lane50 & ~s.lane140;
        s.lane120 = s.lane87 ^ s.lane120;
        s.lane87 = s.lane50 & s.lane140;
        s.lane87 = s.lane25 ^ s.lane87;
        s.lane25 = s.lane26 | s.lane4;
        s.lane158 = s.lane25 ^ s.lane158;
        s.lane64 = s.lane25 ^ s.lane64;
        s.lane141 = s.lane50 & ~s.lane4;
        s.lane141 = s.lane140 ^ s.lane141;
        s.lane79 = s.lane50 & ~s.lane4;
        s.lane79 = s.lane25 ^ s.lane79;
        s.lane25 = s.lane26 & ~s.lane4;
        s.lane147 = s.lane50 & s.lane25;
        s.lane142 = s.lane25 ^ s.lane142;
        s.lane137 = s.lane25 | s.lane4;
        s.lane128 = s.lane50 & s.lane137;
        s.lane128 = s.lane140 ^ s.lane128;
        s.lane131 = s.lane50 & s.lane137;
        s.lane131 = s.lane26 ^ s.lane131;
        s.lane154 = s.lane53 & ~s.lane94;
        s.lane154 = s.lane78 ^ s.lane154;
        s.lane154 = s.lane37 | s.lane154;
        s.lane154 = s.lane103 ^ s.lane154;
        s.lane69 = s.lane154 ^ s.lane69;
        s.lane69 = s.lane69 & ~s.lane7;
        s.lane69 = s.lane73 ^ s.lane69;
        // lane16 is updated. lane69 = lane32 ^ (lane16 & ~lane32) reduces to lane16 | lane32.
        // lane73, lane154 and lane103 hold AND-NOT, XOR and AND, and lane73 and lane154 are masked
        // by lane0 once lane0 is updated.
        s.lane16 = s.lane69 ^ s.lane16;
        s.lane69 = s.lane16 & ~s.lane32;
        s.lane69 = s.lane32 ^ s.lane69;
        s.lane73 = s.lane16 & ~s.lane32;
        s.lane154 = s.lane32 ^ s.lane16;
        s.lane103 = s.lane16 & s.lane32;
        s.lane94 = s.lane53 & ~s.lane94;
        s.lane94 = s.lane110 ^ s.lane94;
        s.lane77 = s.lane94 ^ s.lane77;
        s.lane94 = s.lane61 & ~s.lane77;
        s.lane94 = s.lane118 ^ s.lane94;
        s.lane77 = s.lane61 & s.lane77;
        s.lane118 = s.lane45 ^ s.lane53;
        s.lane118 = s.lane118 & ~s.lane37;
        s.lane118 = s.lane145 ^ s.lane118;
        s.lane77 = s.lane118 ^ s.lane77;
        s.lane77 = s.lane77 & ~s.lane7;
        s.lane77 = s.lane94 ^ s.lane77;
        // lane22 is updated and combined with lane60 and the new lane30; lane118 holds their AND,
        // lane82 their XOR, and lane77 lane22 & ~lane60 before reuse.
        s.lane22 = s.lane77 ^ s.lane22;
        s.lane77 = s.lane60 | s.lane22;
        s.lane48 = s.lane77 ^ s.lane48;
        s.lane94 = s.lane77 & ~s.lane60;
        s.lane94 = s.lane30 | s.lane94;
        s.lane118 = s.lane22 & s.lane60;
        s.lane145 = s.lane30 | s.lane118;
        s.lane145 = s.lane77 ^ s.lane145;
        s.lane110 = s.lane30 | s.lane118;
        s.lane78 = s.lane60 & ~s.lane118;
        s.lane132 = s.lane78 ^ s.lane30;
        s.lane68 = s.lane22 ^ s.lane68;
        s.lane82 = s.lane22 ^ s.lane60;
        s.lane81 = s.lane30 | s.lane82;
        s.lane81 = s.lane118 ^ s.lane81;
        s.lane102 = s.lane82 & ~s.lane30;
        s.lane102 = s.lane77 ^ s.lane102;
        s.lane77 = s.lane22 & ~s.lane60;
        s.lane110 = s.lane77 ^ s.lane110;
        s.lane56 = s.lane77 & ~s.lane30;
        s.lane56 = s.lane60 ^ s.lane56;
        s.lane119 = s.lane77 & ~s.lane30;
        s.lane77 = s.lane77 & ~s.lane30;
        s.lane77 = s.lane82 ^ s.lane77;
        // lane88 combines lane146, lane28 and lane80. It then selects with lane58 into the value
        // that updates lane49, and is read again when lane58 itself is replaced.
        s.lane88 = s.lane146 ^ s.lane88;
        s.lane88 = s.lane28 | s.lane88;
        s.lane88 = s.lane80 ^ s.lane88;
        s.lane80 = s.lane58 & ~s.lane88;
        s.lane80 = s.lane129 ^ s.lane80;
        s.lane49 = s.lane80 ^ s.lane49;
        // Lanes left by the lane96/lane41/lane57/lane3 group are ORed with or cleared by the new
        // lane49 and finished with lane134. They produce the updates of lane14, lane0, lane36 and
        // lane105.
        s.lane138 = s.lane49 | s.lane138;
        s.lane138 = s.lane99 ^ s.lane138;
        s.lane138 = s.lane134 | s.lane138;
        s.lane72 = s.lane49 | s.lane72;
        s.lane72 = s.lane127 ^ s.lane72;
        s.lane150 = s.lane49 | s.lane150;
        s.lane150 = s.lane66 ^ s.lane150;
        s.lane150 = s.lane150 & ~s.lane134;
        s.lane144 = s.lane144 & ~s.lane49;
        s.lane144 = s.lane100 ^ s.lane144;
        s.lane74 = s.lane49 | s.lane74;
        s.lane74 = s.lane106 ^ s.lane74;
        s.lane74 = s.lane134 | s.lane74;
        s.lane74 = s.lane144 ^ s.lane74;
        s.lane14 = s.lane74 ^ s.lane14;
        s.lane74 = s.lane14 | s.lane30;
        s.lane144 = s.lane1 & ~s.lane14;
        s.lane155 = s.lane49 | s.lane155;
        s.lane155 = s.lane163 ^ s.lane155;
        s.lane138 = s.lane155 ^ s.lane138;
        s.lane0 = s.lane138 ^ s.lane0;
        // lane138 is reused after being folded into lane0 and becomes lane8 & ~(lane32 & ~lane0).
        // lane155, lane163, lane66, lane99 and lane127 all start as lane54 & ~lane0.
        s.lane138 = s.lane32 & ~s.lane0;
        s.lane138 = s.lane8 & ~s.lane138;
        s.lane155 = s.lane54 & ~s.lane0;
        s.lane163 = s.lane54 & ~s.lane0;
        s.lane106 = s.lane54 & s.lane0;
        s.lane100 = s.lane54 & s.lane0;
        // lane30 & ~(lane54 & lane0): bits of lane30 are kept unless both lane54 and lane0 are 1.
        s.lane100 = s.lane30 & ~s.lane100;
        s.lane66 = s.lane54 & ~s.lane0;
        s.lane73 = s.lane0 & s.lane73;
        s.lane154 = s.lane154 & ~s.lane0;
        s.lane127 = s.lane54 & ~s.lane0;
        s.lane127 = s.lane127 & s.lane30;
        s.lane99 = s.lane54 & ~s.lane0;
        s.lane13 = s.lane13 & ~s.lane49;
        s.lane13 = s.lane153 ^ s.lane13;
        s.lane13 = s.lane134 | s.lane13;
        s.lane13 = s.lane72 ^ s.lane13;
        s.lane36 = s.lane13 ^ s.lane36;
        s.lane151 = s.lane151 & ~s.lane49;
        s.lane151 = s.lane126 ^ s.lane151;
        s.lane150 = s.lane151 ^ s.lane150;
        // lane105 is updated and combined with lane160, lane2, lane34, lane114, lane92, lane86 and
        // lane26. Those results are masked by lane10 and, later, by lane135.
        s.lane105 = s.lane150 ^ s.lane105;
        s.lane150 = s.lane105 & s.lane160;
        s.lane150 = s.lane150 & ~s.lane2;
        s.lane151 = s.lane160 ^ s.lane105;
        s.lane151 = s.lane2 | s.lane151;
        s.lane126 = s.lane105 & s.lane34;
        s.lane126 = s.lane33 ^ s.lane126;
        s.lane33 = s.lane126 & ~s.lane2;
        s.lane13 = s.lane105 & s.lane114;
        s.lane13 = s.lane2 | s.lane13;
        s.lane72 = s.lane105 & ~s.lane92;
        s.lane72 = s.lane86 ^ s.lane72;
        s.lane112 = s.lane72 ^ s.lane112;
        s.lane112 = s.lane112 & ~s.lane10;
        s.lane112 = s.lane150 ^ s.lane112;
        s.lane150 = s.lane105 & ~s.lane34;
        s.lane150 = s.lane86 ^ s.lane150;
        s.lane13 = s.lane150 ^ s.lane13;
        s.lane150 = s.lane105 & s.lane34;
        // lane34 ^ (lane105 & lane34) reduces to lane34 & ~lane105. With lane34=1 and lane105=1 it
        // is 1 ^ 1 = 0; with lane105=0 it is 1 ^ 0 = 1.
        s.lane150 = s.lane34 ^ s.lane150;
        s.lane150 = s.lane2 | s.lane150;
        s.lane162 = s.lane105 & s.lane162;
        s.lane151 = s.lane162 ^ s.lane151;
        s.lane151 = s.lane151 | s.lane10;
        s.lane162 = s.lane105 & s.lane34;
        s.lane162 = s.lane160 ^ s.lane162;
        s.lane162 = s.lane162 & ~s.lane2;
        s.lane162 = s.lane126 ^ s.lane162;
        s.lane162 = s.lane162 & ~s.lane10;
        s.lane162 = s.lane13 ^ s.lane162;
        s.lane13 = s.lane2 | s.lane105;
        s.lane13 = s.lane10 & s.lane13;
        s.lane126 = s.lane105 & ~s.lane86;
        s.lane126 = s.lane34 ^ s.lane126;
        s.lane153 = s.lane2 | s.lane126;
        s.lane80 = s.lane105 & ~s.lane34;
        s.lane80 = s.lane2 | s.lane80;
        s.lane80 = s.lane126 ^ s.lane80;
        s.lane92 = s.lane105 & ~s.lane92;
        s.lane92 = s.lane160 ^ s.lane92;
        s.lane126 = s.lane105 & s.lane160;
        s.lane126 = s.lane26 ^ s.lane126;
        s.lane126 = s.lane2 | s.lane126;
        s.lane126 = s.lane72 ^ s.lane126;
        s.lane101 = s.lane126 ^ s.lane101;
        s.lane126 = s.lane105 & ~s.lane26;
        s.lane126 = s.lane86 ^ s.lane126;
        s.lane150 = s.lane126 ^ s.lane150;
        s.lane13 = s.lane150 ^ s.lane13;
        s.lane150 = s.lane10 | s.lane150;
        s.lane150 = s.lane80 ^ s.lane150;
        s.lane33 = s.lane126 ^ s.lane33;
        s.lane33 = s.lane33 | s.lane10;
        s.lane33 = s.lane92 ^ s.lane33;
        s.lane92 = s.lane105 & ~s.lane160;
        s.lane92 = s.lane34 ^ s.lane92;
        s.lane92 = s.lane92 & ~s.lane2;
        s.lane151 = s.lane92 ^ s.lane151;
        s.lane114 = s.lane105 & s.lane114;
        s.lane114 = s.lane160 ^ s.lane114;
        s.lane153 = s.lane114 ^ s.lane153;
        s.lane164 = s.lane153 ^ s.lane164;
        // This statement reads lane58 at its entry value and overwrites it with lane88 & ~lane58.
        // The new value is finished with lane129 and folded into lane35.
        s.lane58 = s.lane88 & ~s.lane58;
        s.lane58 = s.lane129 ^ s.lane58;
        s.lane35 = s.lane58 ^ s.lane35;
        s.lane161 = s.lane35 | s.lane161;
        s.lane161 = s.lane133 ^ s.lane161;
        // lane43, updated near the top, acts here as an AND mask: bits where lane43 is 0 leave
        // lane161 at 0 before lane157 is XORed in.
        s.lane161 = s.lane161 & s.lane43;
        s.lane65 = s.lane65 & ~s.lane35;
        s.lane65 = s.lane108 ^ s.lane65;
        s.lane75 = s.lane35 | s.lane75;
        s.lane75 = s.lane97 ^ s.lane75;
        s.lane97 = s.lane19 & ~s.lane35;
        // lane19 & ~(lane19 & ~lane35) reduces to lane19 & lane35. The next statements ORed it
        // with lane3 and lane27, and lane58 and lane108 both receive lane27 | lane108.
        s.lane108 = s.lane19 & ~s.lane97;
        s.lane133 = s.lane3 | s.lane108;
        s.lane58 = s.lane27 | s.lane108;
        s.lane108 = s.lane27 | s.lane108;
        s.lane108 = s.lane57 & s.lane108;
        s.lane129 = s.lane97 & ~s.lane27;
        s.lane129 = s.lane97 ^ s.lane129;
        s.lane129 = s.lane57 & s.lane129;
        s.lane157 = s.lane157 & ~s.lane35;
        s.lane157 = s.lane152 ^ s.lane157;
        s.lane161 = s.lane157 ^ s.lane161;
        // lane6 is updated. lane161 = lane122 ^ (lane6 | lane122) reduces to lane6 & ~lane122, and
        // lane157 and lane161 both receive that value ANDed with lane60.
        s.lane6 = s.lane161 ^ s.lane6;
        s.lane161 = s.lane6 | s.lane122;
        s.lane161 = s.lane122 ^ s.lane161;
        s.lane157 = s.lane161 & s.lane60;
        s.lane161 = s.lane161 & s.lane60;
        s.lane152 = s.lane60 & ~s.lane6;
        s.lane152 = s.lane52 & ~s.lane152;
        s.lane88 = s.lane6 | s.lane122;
        s.lane153 = s.lane88 & ~s.lane60;
        s.lane88 = s.lane60 | s.lane88;
        s.lane114 = s.lane35 ^ s.lane27;
        s.lane114 = s.lane57 & s.lane114;
        s.lane160 = s.lane35 & ~s.lane27;
        s.lane160 = s.lane19 ^ s.lane160;
        s.lane160 = s.lane57 & ~s.lane160;
        s.lane160 = s.lane19 ^ s.lane160;
        s.lane160 = s.lane3 | s.lane160;
        s.lane160 = s.lane129 ^ s.lane160;
        s.lane160 = s.lane160 & ~s.lane11;
        s.lane130 = s.lane35 | s.lane130;
        s.lane130 = s.lane59 ^ s.lane130;
        s.lane130 = s.lane43 & ~s.lane130;
        s.lane130 = s.lane65 ^ s.lane130;
        // lane135 is updated and then masks lane105 group results, by AND-NOT or OR, before they
        // update lane39, lane45 and lane134. lane33 is finished with lane43.
        s.lane135 = s.lane130 ^ s.lane135;
        s.lane151 = s.lane151 & ~s.lane135;
        s.lane151 = s.lane13 ^ s.lane151;
        s.lane39 = s.lane151 ^ s.lane39;
        s.lane101 = s.lane101 & ~s.lane135;
        s.lane101 = s.lane164 ^ s.lane101;
        s.lane45 = s.lane101 ^ s.lane45;
        s.lane101 = s.lane2 & ~s.lane135;
        s.lane112 = s.lane135 | s.lane112;
        s.lane112 = s.lane162 ^ s.lane112;
        s.lane134 = s.lane112 ^ s.lane134;
        s.lane33 = s.lane135 | s.lane33;
        s.lane33 = s.lane150 ^ s.lane33;
        s.lane33 = s.lane33 ^ s.lane43;
        s.lane125 = s.lane125 & ~s.lane135;
        s.lane76 = s.lane35 | s.lane76;
        s.lane76 = s.lane107 ^ s.lane76;
        s.lane76 = s.lane76 & s.lane43;
        // lane35 ^ lane19 updates lane159, which lane150 reads before lane159 is ORed with lane57.
        s.lane107 = s.lane35 ^ s.lane19;
        s.lane159 = s.lane107 ^ s.lane159;
        s.lane150 = s.lane159 ^ s.lane57;
        s.lane159 = s.lane57 | s.lane159;
        s.lane112 = s.lane35 & ~s.lane19;
        s.lane162 = s.lane112 ^ s.lane27;
        s.lane162 = s.lane162 ^ s.lane57;
        // lane112 holds lane35 & ~lane19 and updates lane93, whose new value goes into lane108
        // before the lane3 mask.
        s.lane93 = s.lane112 ^ s.lane93;
        s.lane108 = s.lane93 ^ s.lane108;
        s.lane108 = s.lane108 & ~s.lane3;
        s.lane164 = s.lane112 & ~s.lane27;
        s.lane151 = s.lane112 & ~s.lane27;
        s.lane151 = s.lane97 ^ s.lane151;
        s.lane58 = s.lane112 ^ s.lane58;
        s.lane13 = s.lane57 & ~s.lane58;
        s.lane13 = s.lane151 ^ s.lane13;
        s.lane108 = s.lane13 ^ s.lane108;
        s.lane58 = s.lane57 & s.lane58;
        s.lane13 = s.lane35 & ~s.lane27;
        s.lane13 = s.lane97 ^ s.lane13;
        s.lane114 = s.lane13 ^ s.lane114;
        s.lane114 = s.lane114 & ~s.lane3;
        s.lane13 = s.lane35 & ~s.lane27;
        s.lane13 = s.lane57 & ~s.lane13;
        s.lane151 = s.lane27 | s.lane35;
        s.lane151 = s.lane97 ^ s.lane151;
        // The method returns with the lanes as left here; nothing is copied into the output array.
        s.lane130 = s.lane151 | s.lane57;
    }
}
