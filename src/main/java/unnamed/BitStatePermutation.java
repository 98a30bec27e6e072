/*
 * Mixes the words of a CipherState in place with one fixed, straight-line sequence of XOR, AND, OR
 * and AND-NOT assignments, exposed through BlockTransform's transform method. The constructor
 * stores the state reference, and every call to transform then reads and overwrites fields of that
 * one shared object. There are no branches or loops, so each call runs the same statements.
 * Because every operator is bitwise, each bit position of the words is computed independently,
 * which lets one call process many parallel lanes at once. Many statements read values written
 * earlier in the same call, so the order of the assignments is part of the function.
 */
package unnamed;

/**
 * Holds nothing but the state reference, so two instances built on the same CipherState act on a
 * single set of words. Each call mixes the result of the previous call again.
 */
final class BitStatePermutation implements BlockTransform {

    /**
     * The transform keeps the reference it was given and writes into that object's fields. Anyone
     * else holding the same CipherState sees every change made by transform.
     */
    private final CipherState state;

    BitStatePermutation(CipherState state) {
        // The reference is stored as passed, without a copy or null check. A null state only fails
        // later, at the first field access in transform.
        this.state = state;
    }

    /**
     * Mixes the bitsliced state words in place; the byte arrays are not read.
     */
    @Override
    public final void transform(byte[] input, byte[] output) {

        // s110 first absorbs s96 and s134 and is then folded into s72. Both steps must come before
        // s110 and s96 are rebuilt as temporaries below, or s72 would receive the new values
        // instead.
        state.s110 ^= state.s96;
        state.s110 ^= state.s134;
        state.s72 ^= state.s110;
        // s97 becomes (s97 & s134) ^ s74 using the incoming s74. That value is overwritten on the
        // next line, so this order is what keeps the old s74 in the result.
        state.s97 &= state.s134;
        state.s97 ^= state.s74;
        // From here s74 and s110 act as scratch words: s74 = s53 ^ s31 and s110 = s53 ^ s31 ^
        // s148.
        state.s74 = state.s53 ^ state.s31;
        state.s110 = state.s74 ^ state.s148;
        // (s148 | s74) ^ s74 equals s148 & ~s74. For example, with s148 = 1100 and s74 = 1010 in
        // four lanes, the OR gives 1110 and the XOR gives 0100, which is 1100 & 0101.
        state.s96 = state.s148 | state.s74;
        state.s96 ^= state.s74;
        state.s48 ^= state.s96;
        // s96 is rebuilt from scratch because the previous two steps changed it. The value ((s148
        // | s74) & ~s38) ^ s10 is then XORed into s69.
        state.s96 = state.s148 | state.s74;
        state.s96 &= ~state.s38;
        state.s96 ^= state.s10;
        state.s69 ^= state.s96;
        state.s96 = state.s53 & ~state.s148;
        state.s96 ^= state.s31;
        state.s96 |= state.s38;
        state.s96 ^= state.s62;
        state.s96 |= state.s156;
        // This step reads the s48 that was just updated, so it must stay after the XOR into s48
        // above and before s48 is reused as a temporary below.
        state.s96 ^= state.s48;
        // s48 now becomes s38 & ~(((s53 ^ s2) & s134) ^ s71) ^ s97. It reads the incoming s71,
        // which is replaced a few statements later by s31 & s53.
        state.s48 = state.s53 ^ state.s2;
        state.s48 &= state.s134;
        state.s48 ^= state.s71;
        state.s48 = state.s38 & ~state.s48;
        state.s48 ^= state.s97;
        state.s17 ^= state.s48;
        // After s18 absorbs the new s17, s17 and s48 are recycled as s18 & ~s151 and s151 | s18.
        // From then on the earlier s17 survives only inside s18.
        state.s18 ^= state.s17;
        state.s17 = state.s18 & ~state.s151;
        state.s48 = state.s151 | state.s18;
        // s71 = s31 & s53 is a shared term. It is read in several of the following steps before it
        // is replaced again.
        state.s71 = state.s31 & state.s53;
        state.s62 = state.s71 & state.s38;
        state.s62 ^= state.s65;
        state.s62 &= ~state.s156;
        state.s59 ^= state.s71;
        state.s45 ^= state.s59;
        state.s45 |= state.s156;
        state.s59 = state.s71 & ~state.s148;
        state.s59 ^= state.s74;
        state.s59 |= state.s38;
        state.s59 ^= state.s110;
        state.s23 ^= state.s59;
        state.s23 |= state.s140;
        // s23 ends as ((s23 ^ s59) | s140) ^ s25 and is XORed into s26. Only then are s23 and s25
        // overwritten with s26-based masks.
        state.s23 ^= state.s25;
        state.s26 ^= state.s23;
        state.s23 = state.s151 & ~state.s26;
        state.s25 = state.s18 & ~state.s26;
        state.s59 = state.s148 | state.s71;
        state.s59 ^= state.s27;
        // (s71 & ~s148) ^ s71 simplifies to s71 & s148. In any lane where s71 is 1, the AND-NOT
        // clears exactly the lanes where s148 is 1, and the XOR flips them back on.
        state.s27 = state.s71 & ~state.s148;
        state.s27 ^= state.s71;
        state.s74 = state.s27 & ~state.s38;
        state.s74 ^= state.s146;
        state.s62 ^= state.s74;
        state.s62 |= state.s140;
        state.s62 ^= state.s96;
        state.s89 ^= state.s62;
        // The statements from here combine s118, s89, s125 and s147 into partial terms. Many of
        // these are finished later by OR or AND-NOT with s28 and then masked by s16.
        state.s62 = state.s118 & state.s89;
        state.s96 = state.s118 & ~state.s89;
        state.s96 &= state.s125;
        state.s96 ^= state.s89;
        state.s75 ^= state.s89;
        state.s74 = state.s89 & ~state.s147;
        state.s146 = state.s118 & state.s74;
        state.s74 &= state.s118;
        state.s74 ^= state.s89;
        state.s103 ^= state.s74;
        state.s74 &= ~state.s125;
        state.s74 ^= state.s89;
        state.s65 = state.s147 & ~state.s89;
        state.s10 = state.s118 & state.s65;
        state.s10 ^= state.s65;
        state.s10 &= ~state.s125;
        state.s65 &= state.s118;
        state.s65 = state.s125 & ~state.s65;
        state.s65 ^= state.s75;
        // s75 = s147 | s89. The following AND-NOT with s89 reduces it to s147 & ~s89 before s118
        // masks it.
        state.s75 = state.s147 | state.s89;
        state.s82 = state.s118 & ~state.s75;
        state.s62 ^= state.s75;
        state.s62 = state.s125 & ~state.s62;
        state.s137 = state.s75 & ~state.s89;
        state.s137 = state.s118 & ~state.s137;
        state.s137 ^= state.s75;
        state.s75 = state.s147 & state.s89;
        state.s155 = state.s75 ^ state.s118;
        state.s155 |= state.s125;
        state.s84 = state.s89 & ~state.s75;
        state.s86 = state.s118 & ~state.s84;
        state.s116 = state.s86 & state.s125;
        state.s86 |= state.s125;
        state.s86 ^= state.s112;
        state.s84 = state.s118 & ~state.s84;
        state.s84 ^= state.s75;
        state.s155 ^= state.s84;
        state.s67 ^= state.s75;
        state.s67 &= state.s125;
        state.s67 ^= state.s112;
        // s112 is overwritten here only after the steps above have read its incoming value through
        // s86 and s67.
        state.s112 = state.s147 ^ state.s89;
        state.s141 = state.s118 & ~state.s112;
        state.s141 ^= state.s75;
        state.s62 ^= state.s141;
        state.s112 ^= state.s118;
        state.s116 ^= state.s112;
        state.s107 ^= state.s27;
        state.s107 |= state.s156;
        state.s107 ^= state.s105;
        state.s107 &= ~state.s140;
        state.s107 ^= state.s69;
        state.s121 ^= state.s107;
        state.s71 = state.s31 & ~state.s71;
        state.s71 |= state.s148;
        state.s71 ^= state.s152;
        state.s152 = state.s38 & ~state.s71;
        state.s152 ^= state.s110;
        state.s37 ^= state.s152;
        state.s71 &= ~state.s38;
        state.s71 ^= state.s59;
        state.s45 ^= state.s71;
        state.s45 &= ~state.s140;
        state.s45 ^= state.s37;
        state.s6 ^= state.s45;
        // From the new s6 and s29, the products s6 & s29 and s6 & ~s29 are stored in several
        // fields (s37, s152, s107 and s45, s69). Each copy is changed differently afterwards. s110
        // becomes (s6 & ~s29) ^ s29, which equals s6 | s29.
        state.s45 = state.s6 & ~state.s29;
        state.s37 = state.s6 & state.s29;
        // s71 and s59 start from the same value, s37 & ~s20. Each is then updated along its own
        // path further down.
        state.s71 = state.s37 & ~state.s20;
        state.s59 = state.s37 & ~state.s20;
        state.s152 = state.s6 & state.s29;
        state.s110 = state.s6 & ~state.s29;
        state.s110 ^= state.s29;
        state.s107 = state.s6 & state.s29;
        state.s69 = state.s6 & ~state.s29;
        state.s105 = state.s7 & ~state.s53;
        state.s124 ^= state.s105;
        state.s124 &= ~state.s38;
        state.s124 ^= state.s97;
        state.s145 ^= state.s124;
        state.s28 ^= state.s145;
        state.s146 |= state.s28;
        state.s146 ^= state.s96;
        state.s137 |= state.s28;
        state.s137 ^= state.s84;
        state.s10 |= state.s28;
        state.s10 ^= state.s155;
        state.s139 ^= state.s28;
        // s84 = (s0 | s28) & ~s28, which reduces to s0 & ~s28. For example, s0 = 0110 and s28 =
        // 0011 give 0111 & 1100 = 0100.
        state.s155 = state.s0 | state.s28;
        state.s84 = state.s155 & ~state.s28;
        state.s96 = state.s51 & ~state.s84;
        state.s96 ^= state.s0;
        // (s51 & ~s155) ^ s155 equals s51 | s155, which is s51 | s0 | s28 given the line above.
        // s124 keeps the AND-NOT form without the XOR.
        state.s145 = state.s51 & ~state.s155;
        state.s145 ^= state.s155;
        state.s124 = state.s51 & ~state.s155;
        // s97 = s0 & s28 is shared by s27, s112 and s141, each ANDed with s51 and then given its
        // own XOR term.
        state.s97 = state.s0 & state.s28;
        state.s27 = state.s51 & state.s97;
        state.s27 ^= state.s0;
        state.s112 = state.s51 & state.s97;
        state.s141 = state.s51 & state.s97;
        state.s141 ^= state.s28;
        state.s78 = state.s0 & ~state.s28;
        state.s124 ^= state.s78;
        state.s117 = state.s51 & state.s78;
        state.s70 = state.s78 ^ state.s51;
        state.s85 = state.s51 & state.s78;
        state.s85 ^= state.s28;
        state.s93 = state.s51 & state.s78;
        state.s158 = state.s51 & state.s78;
        state.s158 ^= state.s97;
        state.s78 &= state.s51;
        state.s75 &= ~state.s28;
        state.s75 ^= state.s82;
        state.s82 = state.s51 & state.s28;
        state.s82 ^= state.s97;
        // s159 = s28 & ~s0 is the mirror of s78 = s0 & ~s28. Together with s97 = s0 & s28 these
        // cover three of the four s0/s28 combinations.
        state.s159 = state.s28 & ~state.s0;
        state.s117 ^= state.s159;
        state.s159 &= state.s51;
        state.s62 |= state.s28;
        state.s62 ^= state.s65;
        state.s65 = state.s51 & state.s28;
        state.s65 ^= state.s0;
        state.s103 &= ~state.s28;
        state.s103 ^= state.s67;
        state.s86 &= ~state.s28;
        state.s86 ^= state.s116;
        // s116 = s0 ^ s28 is read by the next three steps before it is itself replaced by (s51 &
        // ~(s0 ^ s28)) ^ s0.
        state.s116 = state.s0 ^ state.s28;
        state.s67 = state.s51 & ~state.s116;
        state.s159 ^= state.s116;
        state.s93 ^= state.s116;
        state.s116 = state.s51 & ~state.s116;
        state.s116 ^= state.s0;
        state.s74 &= ~state.s28;
        state.s74 ^= state.s80;
        state.s58 ^= state.s105;
        state.s119 ^= state.s58;
        state.s92 ^= state.s119;
        state.s92 = state.s30 & ~state.s92;
        state.s92 ^= state.s11;
        state.s36 ^= state.s92;
        state.s92 = state.s20 & ~state.s36;
        state.s11 = state.s20 & ~state.s36;
        state.s119 = state.s36 | state.s20;
        state.s58 = state.s36 | state.s20;
        // (s2 | s53) ^ s53 equals s2 & ~s53. This is then masked by s134 and XORed with s153.
        state.s105 = state.s2 | state.s53;
        state.s105 ^= state.s53;
        state.s105 &= state.s134;
        state.s105 ^= state.s153;
        state.s88 ^= state.s105;
        state.s88 = state.s30 & ~state.s88;
        state.s88 ^= state.s72;
        state.s9 ^= state.s88;
        state.s101 &= ~state.s1;
        state.s101 ^= state.s135;
        state.s77 ^= state.s101;
        state.s77 |= state.s52;
        state.s77 ^= state.s122;
        state.s35 ^= state.s77;
        // The new s35 drives a long run of steps. Each takes one field, ANDs it with s35 or with
        // s35 & ~field, and XORs in a second field. Where a field is both target and mask, the old
        // value is read before the overwrite.
        state.s60 &= state.s35;
        state.s60 ^= state.s13;
        state.s60 |= state.s55;
        state.s13 = state.s35 & state.s66;
        state.s13 ^= state.s57;
        state.s13 |= state.s129;
        state.s136 &= state.s35;
        state.s136 ^= state.s91;
        state.s73 = state.s35 & ~state.s73;
        state.s73 ^= state.s127;
        state.s64 &= state.s35;
        state.s64 ^= state.s68;
        state.s64 |= state.s55;
        state.s68 = state.s35 & ~state.s115;
        state.s68 ^= state.s76;
        state.s13 ^= state.s68;
        state.s66 &= state.s35;
        state.s66 ^= state.s142;
        state.s66 |= state.s129;
        state.s123 &= state.s35;
        state.s123 ^= state.s63;
        state.s123 &= ~state.s55;
        state.s81 = state.s35 & ~state.s81;
        state.s81 ^= state.s61;
        state.s60 ^= state.s81;
        state.s12 ^= state.s60;
        // s60 = s29 & s12 uses the just-updated s12. The next step's s29 & ~s60 is therefore s29 &
        // ~s12.
        state.s60 = state.s29 & state.s12;
        state.s107 ^= state.s60;
        state.s107 |= state.s20;
        state.s81 = state.s29 & ~state.s60;
        state.s81 = state.s6 & ~state.s81;
        state.s81 ^= state.s60;
        state.s61 = state.s6 & state.s60;
        state.s63 = state.s6 & state.s12;
        state.s142 = state.s63 & ~state.s20;
        state.s142 ^= state.s110;
        state.s63 |= state.s20;
        state.s68 = state.s29 & ~state.s12;
        state.s68 ^= state.s6;
        state.s59 ^= state.s68;
        state.s59 &= ~state.s0;
        state.s76 = state.s12 & ~state.s29;
        state.s127 = state.s6 & state.s76;
        state.s127 ^= state.s60;
        state.s127 |= state.s20;
        state.s127 ^= state.s81;
        state.s152 ^= state.s76;
        state.s81 = state.s152 & ~state.s20;
        state.s81 ^= state.s45;
        state.s81 &= ~state.s0;
        state.s81 ^= state.s142;
        state.s152 = state.s20 & ~state.s152;
        state.s152 ^= state.s45;
        state.s152 |= state.s0;
        state.s142 = state.s76 & ~state.s0;
        state.s76 |= state.s20;
        // s91 = (s12 | s29) & ~s29, which equals s12 & ~s29. s60 keeps s12 | s29 for the step
        // after.
        state.s60 = state.s12 | state.s29;
        state.s91 = state.s60 ^ state.s6;
        state.s107 ^= state.s91;
        state.s91 = state.s60 & ~state.s29;
        state.s69 ^= state.s91;
        state.s57 = state.s69 | state.s20;
        state.s57 ^= state.s37;
        state.s57 &= ~state.s0;
        state.s69 |= state.s20;
        state.s69 ^= state.s68;
        state.s152 ^= state.s69;
        // (s6 & ~s60) ^ s60 equals s6 | s60. It is then masked by s20 and XORed with s110.
        state.s69 = state.s6 & ~state.s60;
        state.s69 ^= state.s60;
        state.s69 = state.s20 & ~state.s69;
        state.s69 ^= state.s110;
        state.s142 ^= state.s69;
        // s69 = s12 ^ s29 is reused in four following steps, each XORing it into a different
        // partial result.
        state.s69 = state.s12 ^ state.s29;
        state.s110 = state.s6 & state.s69;
        state.s110 ^= state.s91;
        state.s76 ^= state.s110;
        state.s76 &= ~state.s0;
        state.s76 ^= state.s127;
        state.s63 ^= state.s69;
        state.s59 ^= state.s63;
        state.s71 ^= state.s69;
        state.s71 |= state.s0;
        state.s71 ^= state.s107;
        state.s61 ^= state.s69;
        state.s61 &= state.s20;
        state.s61 ^= state.s45;
        state.s57 ^= state.s61;
        state.s111 &= state.s35;
        state.s111 ^= state.s130;
        state.s66 ^= state.s111;
        state.s115 = state.s35 & ~state.s115;
        state.s115 ^= state.s131;
        state.s115 |= state.s129;
        state.s104 = state.s35 & ~state.s104;
        state.s104 ^= state.s109;
        state.s104 &= ~state.s55;
        state.s104 ^= state.s73;
        state.s16 ^= state.s104;
        // The new s16 selects between the earlier partial terms. In each case the value is
        // AND-NOTed into s16 or ANDed with it, then finished by XOR and pushed into s24, s30, s47
        // and s31.
        state.s75 = state.s16 & ~state.s75;
        state.s75 ^= state.s86;
        state.s24 ^= state.s75;
        state.s146 &= state.s16;
        state.s146 ^= state.s74;
        state.s30 ^= state.s146;
        state.s137 = state.s16 & ~state.s137;
        state.s137 ^= state.s62;
        state.s47 ^= state.s137;
        state.s103 = state.s16 & ~state.s103;
        state.s103 ^= state.s10;
        state.s31 ^= state.s103;
        state.s114 = state.s35 & ~state.s114;
        state.s114 ^= state.s138;
        state.s115 ^= state.s114;
        // s114 = (s54 & s115) ^ s66 is folded into s56. s56 then masks a long series of terms
        // built earlier from s0, s28 and s51.
        state.s114 = state.s54 & state.s115;
        state.s114 ^= state.s66;
        state.s56 ^= state.s114;
        state.s114 = state.s158 & ~state.s56;
        state.s114 ^= state.s116;
        state.s114 = state.s147 & ~state.s114;
        state.s116 = state.s96 & ~state.s56;
        state.s116 ^= state.s141;
        state.s155 &= ~state.s56;
        state.s155 ^= state.s27;
        state.s155 = state.s147 & ~state.s155;
        state.s85 &= ~state.s56;
        state.s85 ^= state.s96;
        state.s27 = state.s56 & ~state.s117;
        state.s27 ^= state.s97;
        state.s145 &= ~state.s56;
        state.s145 ^= state.s28;
        state.s155 ^= state.s145;
        state.s155 |= state.s43;
        state.s145 = state.s96 & ~state.s56;
        state.s145 ^= state.s158;
        state.s145 &= state.s147;
        state.s65 |= state.s56;
        state.s65 ^= state.s70;
        state.s145 ^= state.s65;
        state.s155 ^= state.s145;
        state.s8 ^= state.s155;
        state.s57 &= ~state.s56;
        state.s57 ^= state.s152;
        state.s140 ^= state.s57;
        // From the new s140 and s31 several masks follow: s155 = s140 & ~s31 (also stored in s70),
        // s145 = s31 & s140, s65 = s31 & ~s140 (also stored in s138), and s141 = s140 ^ s31.
        state.s57 = state.s140 | state.s31;
        state.s155 = state.s57 & ~state.s31;
        state.s145 = state.s31 & state.s140;
        state.s65 = state.s31 & ~state.s145;
        state.s70 = state.s140 & ~state.s31;
        state.s141 = state.s140 ^ state.s31;
        state.s138 = state.s31 & ~state.s140;
        state.s93 &= ~state.s56;
        state.s93 ^= state.s84;
        state.s84 = state.s56 | state.s159;
        state.s84 ^= state.s124;
        state.s84 = state.s147 & ~state.s84;
        state.s84 ^= state.s85;
        state.s81 |= state.s56;
        state.s81 ^= state.s59;
        state.s81 ^= state.s129;
        state.s59 = state.s56 & ~state.s0;
        state.s59 ^= state.s158;
        state.s59 &= state.s147;
        state.s59 ^= state.s27;
        state.s59 |= state.s43;
        state.s59 ^= state.s84;
        state.s7 ^= state.s59;
        state.s112 &= ~state.s56;
        state.s112 ^= state.s78;
        state.s112 = state.s147 & ~state.s112;
        state.s112 ^= state.s116;
        state.s82 |= state.s56;
        state.s82 ^= state.s117;
        state.s114 ^= state.s82;
        state.s76 = state.s56 & ~state.s76;
        state.s76 ^= state.s152;
        state.s21 ^= state.s76;
        state.s76 = state.s0 & ~state.s56;
        state.s76 ^= state.s139;
        state.s76 = state.s147 & ~state.s76;
        state.s142 &= ~state.s56;
        state.s142 ^= state.s71;
        state.s39 ^= state.s142;
        // The product s30 & s39 is written into several fields. Each copy is later combined
        // differently, so they cannot share one field.
        state.s142 = state.s30 & state.s39;
        state.s71 = state.s30 & state.s39;
        state.s139 = state.s30 & ~state.s39;
        state.s152 = state.s30 & state.s39;
        // (s30 & ~s39) ^ s39 equals s30 | s39. The result is then AND-NOTed with the new s3 once
        // s3 is ready.
        state.s82 = state.s30 & ~state.s39;
        state.s82 ^= state.s39;
        state.s117 = state.s30 & state.s39;
        state.s116 = state.s30 & state.s39;
        state.s96 |= state.s56;
        state.s96 ^= state.s67;
        state.s76 ^= state.s96;
        state.s76 &= ~state.s43;
        state.s76 ^= state.s112;
        state.s55 ^= state.s76;
        state.s76 = state.s55 ^ state.s140;
        state.s97 |= state.s56;
        state.s97 ^= state.s159;
        state.s97 = state.s147 & ~state.s97;
        state.s97 ^= state.s93;
        state.s97 |= state.s43;
        state.s97 ^= state.s114;
        state.s97 ^= state.s54;
        state.s115 |= state.s54;
        state.s115 ^= state.s66;
        state.s49 ^= state.s115;
        state.s115 = state.s22 | state.s49;
        state.s115 = state.s34 & ~state.s115;
        state.s115 ^= state.s49;
        // s66 = s49 & ~s22, so s114 = s49 & ~s66 reduces to s49 & s22.
        state.s66 = state.s49 & ~state.s22;
        state.s114 = state.s49 & ~state.s66;
        state.s93 = state.s41 | state.s114;
        state.s159 = state.s34 & state.s66;
        state.s159 ^= state.s66;
        state.s149 ^= state.s66;
        state.s149 &= ~state.s41;
        state.s149 ^= state.s120;
        state.s149 &= state.s118;
        state.s112 = state.s34 & state.s66;
        state.s128 ^= state.s66;
        state.s149 ^= state.s128;
        state.s149 &= ~state.s89;
        state.s128 = state.s34 & ~state.s49;
        state.s99 ^= state.s49;
        state.s99 &= ~state.s41;
        state.s99 ^= state.s49;
        state.s99 &= state.s118;
        state.s99 ^= state.s115;
        state.s99 |= state.s89;
        state.s115 = state.s49 & ~state.s41;
        state.s115 ^= state.s159;
        state.s115 &= state.s118;
        state.s115 ^= state.s106;
        state.s115 |= state.s89;
        state.s106 = state.s22 & ~state.s49;
        state.s96 = state.s34 & ~state.s106;
        state.s96 ^= state.s49;
        state.s96 |= state.s41;
        state.s96 ^= state.s112;
        state.s96 &= state.s118;
        state.s112 = state.s34 & ~state.s106;
        state.s112 &= ~state.s41;
        state.s67 = state.s106 & ~state.s41;
        state.s106 &= state.s34;
        state.s106 ^= state.s22;
        state.s106 &= state.s41;
        state.s106 = state.s118 & ~state.s106;
        state.s78 = state.s22 & state.s49;
        state.s59 = state.s34 & state.s78;
        state.s59 ^= state.s49;
        state.s59 &= ~state.s41;
        state.s59 ^= state.s159;
        state.s59 = state.s118 & ~state.s59;
        state.s78 ^= state.s34;
        state.s78 &= state.s41;
        state.s78 ^= state.s120;
        state.s78 &= state.s118;
        state.s120 = state.s22 ^ state.s49;
        state.s159 = state.s34 & ~state.s120;
        state.s159 ^= state.s114;
        state.s93 ^= state.s159;
        state.s78 ^= state.s93;
        state.s93 = state.s120 ^ state.s34;
        state.s159 = state.s93 ^ state.s41;
        state.s106 ^= state.s159;
        state.s99 ^= state.s106;
        // s3 is updated here, and the next two steps already depend on it. They must stay after
        // this XOR.
        state.s3 ^= state.s99;
        state.s82 &= ~state.s3;
        state.s99 = state.s3 & state.s30;
        state.s128 ^= state.s120;
        state.s112 ^= state.s128;
        state.s59 ^= state.s112;
        state.s115 ^= state.s59;
        state.s5 ^= state.s115;
        // From s5 and s47: s112 = (s5 | s47) & ~s47 equals s5 & ~s47, which is the same as s128.
        // s106 = s47 & s5, and s159 = s47 & ~s106 equals s47 & ~s5.
        state.s115 = state.s5 ^ state.s47;
        state.s59 = state.s5 | state.s47;
        state.s112 = state.s59 & ~state.s47;
        state.s128 = state.s5 & ~state.s47;
        state.s106 = state.s47 & state.s5;
        state.s159 = state.s47 & ~state.s106;
        state.s114 = state.s34 & state.s120;
        state.s114 ^= state.s66;
        state.s67 ^= state.s114;
        state.s114 = state.s118 & state.s67;
        state.s114 ^= state.s67;
        state.s114 |= state.s89;
        state.s114 ^= state.s78;
        state.s19 ^= state.s114;
        state.s76 &= ~state.s19;
        state.s114 = state.s34 & ~state.s120;
        state.s114 ^= state.s120;
        state.s114 |= state.s41;
        state.s114 ^= state.s93;
        state.s96 ^= state.s114;
        state.s149 ^= state.s96;
        state.s2 ^= state.s149;
        state.s126 = state.s35 & ~state.s126;
        state.s126 ^= state.s79;
        state.s123 ^= state.s126;
        state.s4 ^= state.s123;
        state.s144 |= state.s4;
        state.s144 ^= state.s150;
        state.s144 = state.s9 & ~state.s144;
        state.s150 = state.s18 & state.s4;
        // s150 = s18 & s4, so s4 & ~s150 reduces to s4 & ~s18.
        state.s123 = state.s4 & ~state.s150;
        state.s126 = state.s151 | state.s123;
        state.s126 ^= state.s150;
        state.s79 = state.s26 | state.s126;
        state.s149 = state.s26 | state.s123;
        state.s48 ^= state.s123;
        state.s123 ^= state.s151;
        state.s96 = state.s151 | state.s150;
        state.s96 ^= state.s4;
        state.s17 ^= state.s150;
        state.s17 |= state.s26;
        state.s17 ^= state.s96;
        // (s151 | s150) ^ s150 equals s151 & ~s150. It is then ORed with s26.
        state.s96 = state.s151 | state.s150;
        state.s96 ^= state.s150;
        state.s96 |= state.s26;
        state.s114 = state.s151 | state.s150;
        state.s93 = state.s98 & state.s4;
        state.s93 ^= state.s154;
        state.s93 = state.s9 & ~state.s93;
        state.s120 = state.s4 & ~state.s151;
        state.s78 = state.s26 | state.s120;
        state.s78 ^= state.s123;
        state.s98 &= ~state.s4;
        state.s98 ^= state.s133;
        state.s144 ^= state.s98;
        state.s154 |= state.s4;
        state.s154 ^= state.s113;
        state.s113 = state.s18 & ~state.s4;
        state.s100 |= state.s4;
        state.s100 ^= state.s143;
        state.s93 ^= state.s100;
        state.s132 &= state.s4;
        state.s132 ^= state.s133;
        // s133 is replaced by s18 ^ s4 here, after the two steps above have used its incoming
        // value as an XOR term.
        state.s133 = state.s18 ^ state.s4;
        state.s114 ^= state.s133;
        state.s114 &= ~state.s26;
        state.s100 = state.s133 & ~state.s151;
        state.s98 = state.s151 | state.s133;
        state.s98 ^= state.s113;
        state.s25 ^= state.s98;
        state.s98 = state.s133 & ~state.s151;
        state.s98 ^= state.s18;
        state.s94 &= ~state.s4;
        state.s94 ^= state.s143;
        state.s94 &= state.s9;
        state.s94 ^= state.s154;
        state.s154 = state.s26 & ~state.s94;
        state.s154 ^= state.s144;
        state.s38 ^= state.s154;
        state.s94 &= ~state.s26;
        state.s94 ^= state.s144;
        state.s50 ^= state.s94;
        // s94 and s144 both take s50 | s24, and s154 = (s50 | s24) ^ s24 equals s50 & ~s24. s143
        // holds s24 ^ s50.
        state.s94 = state.s50 | state.s24;
        state.s144 = state.s50 | state.s24;
        state.s154 = state.s50 | state.s24;
        state.s154 ^= state.s24;
        state.s143 = state.s24 ^ state.s50;
        state.s95 &= ~state.s4;
        state.s95 ^= state.s157;
        state.s95 &= state.s9;
        state.s95 ^= state.s132;
        state.s132 = state.s26 | state.s95;
        state.s132 ^= state.s93;
        state.s33 ^= state.s132;
        // s132 = s3 & ~s33, so s157 = s3 & ~s132 reduces to s3 & s33.
        state.s132 = state.s3 & ~state.s33;
        state.s157 = state.s3 & ~state.s132;
        state.s113 = state.s33 & state.s3;
        state.s123 = state.s33 & ~state.s3;
        // s3 | (s33 & ~s3) equals s3 | s33, the same value that s158 receives a few steps later.
        state.s67 = state.s3 | state.s123;
        state.s66 = state.s123 & state.s8;
        state.s84 = state.s123 & state.s8;
        state.s27 = state.s33 ^ state.s3;
        state.s158 = state.s33 | state.s3;
        // s85 and s124 both equal s8 & ~(s33 | s3), while s103 takes the opposite mask (s33 | s3)
        // & s8.
        state.s85 = state.s8 & ~state.s158;
        state.s124 = state.s8 & ~state.s158;
        state.s103 = state.s158 & state.s8;
        state.s95 &= state.s26;
        state.s95 ^= state.s93;
        state.s44 ^= state.s95;
        state.s95 = state.s4 & ~state.s151;
        state.s95 ^= state.s133;
        state.s96 ^= state.s95;
        state.s95 = state.s4 & ~state.s18;
        state.s93 = state.s95 & ~state.s151;
        state.s93 ^= state.s150;
        // s95 is s4 & ~s18 here, and (s95 & ~s151) ^ s95 reduces to s95 & s151.
        state.s10 = state.s95 & ~state.s151;
        state.s10 ^= state.s95;
        state.s114 ^= state.s10;
        state.s95 &= ~state.s151;
        state.s95 ^= state.s133;
        state.s79 ^= state.s95;
        state.s95 = state.s4 & ~state.s151;
        state.s95 ^= state.s150;
        state.s95 &= ~state.s26;
        // s150 is reassigned as s4 | s18. The next two steps give s133 = (s150 & ~s151) ^ s150,
        // which equals s150 & s151, before masking by s26.
        state.s150 = state.s4 | state.s18;
        state.s95 ^= state.s150;
        state.s133 = state.s150 & ~state.s151;
        state.s133 ^= state.s150;
        state.s133 &= state.s26;
        state.s133 ^= state.s120;
        // (s151 | s150) ^ s150 equals s151 & ~s150 for the new s150.
        state.s120 = state.s151 | state.s150;
        state.s120 ^= state.s150;
        state.s10 = state.s26 | state.s120;
        state.s10 ^= state.s126;
        state.s149 ^= state.s120;
        state.s126 = state.s120 & state.s26;
        state.s137 = state.s150 & ~state.s4;
        state.s23 ^= state.s137;
        state.s126 ^= state.s137;
        state.s137 |= state.s26;
        state.s137 ^= state.s120;
        state.s100 ^= state.s150;
        state.s100 |= state.s26;
        state.s100 ^= state.s48;
        state.s90 = state.s35 & ~state.s90;
        state.s90 ^= state.s87;
        state.s64 ^= state.s90;
        state.s1 ^= state.s64;
        // (s18 & ~s1) ^ s1 equals s18 | s1. For example, s18 = 1010 and s1 = 0110 give 1000 ^ 0110
        // = 1110.
        state.s64 = state.s18 & ~state.s1;
        state.s64 ^= state.s1;
        state.s90 = state.s1 & ~state.s36;
        state.s87 = state.s1 ^ state.s36;
        // The new s1 is combined with s36, s20 and s29 into many masks. Several fields are XORed
        // with s62, s87 or s109 only after those have reached their intended intermediate values,
        // so reordering these steps changes the result.
        state.s48 = state.s1 & ~state.s20;
        state.s150 = state.s48 & ~state.s36;
        state.s119 ^= state.s48;
        state.s119 = state.s29 & ~state.s119;
        state.s48 = state.s1 & ~state.s121;
        state.s120 = state.s36 | state.s1;
        state.s62 = state.s20 & state.s1;
        state.s146 = state.s62 & ~state.s36;
        state.s150 ^= state.s62;
        state.s150 |= state.s29;
        state.s120 ^= state.s62;
        state.s120 ^= state.s29;
        state.s74 = state.s1 & ~state.s62;
        state.s75 = state.s36 | state.s74;
        state.s86 = state.s75 & ~state.s29;
        state.s75 |= state.s29;
        state.s90 ^= state.s74;
        state.s104 = state.s62 & ~state.s29;
        state.s73 = state.s1 & ~state.s29;
        state.s109 = state.s20 & ~state.s1;
        state.s111 = state.s109 & ~state.s36;
        state.s130 = state.s109 & ~state.s36;
        state.s130 ^= state.s1;
        state.s130 &= state.s29;
        state.s130 ^= state.s74;
        state.s92 ^= state.s109;
        state.s92 &= ~state.s29;
        state.s109 = state.s20 | state.s1;
        state.s111 ^= state.s109;
        state.s73 ^= state.s111;
        state.s111 = state.s36 | state.s109;
        state.s111 ^= state.s62;
        state.s111 |= state.s29;
        state.s111 ^= state.s109;
        state.s109 |= state.s36;
        state.s119 ^= state.s109;
        state.s104 ^= state.s109;
        state.s109 |= state.s29;
        state.s62 = state.s1 & ~state.s36;
        state.s61 = state.s62 & ~state.s29;
        state.s61 ^= state.s87;
        state.s87 = state.s20 ^ state.s1;
        state.s45 = state.s36 | state.s87;
        state.s45 |= state.s29;
        state.s69 = state.s36 | state.s87;
        state.s69 ^= state.s1;
        state.s45 ^= state.s69;
        state.s11 ^= state.s87;
        state.s109 ^= state.s11;
        state.s11 = state.s87 & ~state.s36;
        state.s11 &= state.s29;
        state.s11 ^= state.s62;
        state.s58 ^= state.s87;
        state.s92 ^= state.s58;
        state.s146 ^= state.s87;
        state.s150 ^= state.s146;
        state.s87 ^= state.s36;
        state.s86 ^= state.s87;
        state.s108 &= ~state.s35;
        state.s108 ^= state.s131;
        state.s129 = state.s108 & ~state.s129;
        state.s129 ^= state.s136;
        state.s136 = state.s54 & state.s129;
        state.s136 ^= state.s13;
        state.s32 ^= state.s136;
        state.s100 |= state.s32;
        state.s100 ^= state.s23;
        state.s137 &= ~state.s32;
        state.s137 ^= state.s126;
        state.s137 = state.s46 & ~state.s137;
        state.s126 = state.s18 & state.s32;
        state.s23 = state.s126 & ~state.s121;
        state.s136 = state.s32 | state.s1;
        state.s108 = state.s136 | state.s121;
        // s136 = s32 | s1, so s131 reduces to s32 & ~s1. The three fields that follow all receive
        // s18 & ~s131 before s131 itself is reused.
        state.s131 = state.s136 & ~state.s1;
        state.s87 = state.s18 & ~state.s131;
        state.s146 = state.s18 & ~state.s131;
        state.s131 = state.s18 & ~state.s131;
        state.s131 ^= state.s1;
        state.s131 &= ~state.s121;
        state.s58 = state.s18 & ~state.s136;
        state.s58 |= state.s121;
        state.s62 = state.s1 & state.s32;
        state.s146 ^= state.s62;
        state.s69 = state.s146 & ~state.s121;
        state.s107 = state.s1 & ~state.s62;
        // s62 = s1 & s32 here, and (s18 & s62) ^ s62 equals s62 & ~s18.
        state.s63 = state.s18 & state.s62;
        state.s63 ^= state.s62;
        state.s108 ^= state.s63;
        state.s149 &= ~state.s32;
        state.s149 ^= state.s78;
        state.s149 = state.s46 & ~state.s149;
        state.s149 ^= state.s100;
        state.s156 ^= state.s149;
        state.s149 = state.s156 & state.s57;
        state.s98 &= ~state.s32;
        state.s98 ^= state.s133;
        state.s98 = state.s46 & ~state.s98;
        state.s133 = state.s32 & ~state.s1;
        state.s100 = state.s18 & state.s133;
        state.s100 ^= state.s62;
        state.s23 ^= state.s100;
        state.s23 &= state.s83;
        state.s23 ^= state.s108;
        state.s23 &= ~state.s102;
        state.s100 &= state.s83;
        state.s108 = state.s18 & state.s133;
        state.s108 ^= state.s136;
        state.s108 |= state.s121;
        state.s108 ^= state.s64;
        state.s108 = state.s83 & ~state.s108;
        state.s93 |= state.s32;
        state.s93 ^= state.s96;
        state.s98 ^= state.s93;
        state.s15 ^= state.s98;
        state.s98 = state.s5 ^ state.s15;
        // s93 and s98 both equal s24 & ~(s5 ^ s15). The XOR is stored in s98 first and read before
        // s98 is overwritten.
        state.s93 = state.s24 & ~state.s98;
        state.s98 = state.s24 & ~state.s98;
        // (s15 & ~s5) ^ s5 equals s15 | s5.
        state.s96 = state.s15 & ~state.s5;
        state.s96 ^= state.s5;
        state.s64 = state.s18 & ~state.s32;
        state.s64 ^= state.s62;
        state.s69 ^= state.s64;
        state.s69 = state.s83 & ~state.s69;
        state.s64 = state.s18 & ~state.s32;
        state.s64 ^= state.s1;
        state.s64 &= ~state.s121;
        state.s64 ^= state.s146;
        state.s64 &= state.s83;
        state.s146 = state.s1 & ~state.s32;
        state.s62 = state.s18 & state.s146;
        state.s62 ^= state.s32;
        state.s62 |= state.s121;
        state.s136 = state.s146 ^ state.s18;
        state.s78 = state.s121 & state.s136;
        state.s78 ^= state.s126;
        state.s78 &= state.s83;
        state.s126 = state.s136 & ~state.s121;
        state.s48 ^= state.s136;
        state.s64 ^= state.s48;
        state.s64 &= ~state.s102;
        state.s146 &= state.s18;
        state.s62 ^= state.s146;
        state.s62 &= state.s83;
        // s146 = s32 ^ s1 feeds s48, s126 and later the final block through s87 and s58.
        state.s146 = state.s32 ^ state.s1;
        state.s48 = state.s18 & ~state.s146;
        state.s48 ^= state.s133;
        state.s48 &= state.s121;
        state.s48 ^= state.s63;
        state.s48 = state.s83 & ~state.s48;
        state.s126 ^= state.s146;
        state.s78 ^= state.s126;
        state.s78 |= state.s102;
        state.s126 = state.s146 ^ state.s121;
        state.s69 ^= state.s126;
        state.s64 ^= state.s69;
        // s148 changes here. The steps that follow rebuild masks from the new s148 and s140, such
        // as s148 | s140 and s140 & ~s148.
        state.s148 ^= state.s64;
        state.s64 = state.s148 | state.s140;
        state.s64 &= ~state.s156;
        state.s69 = state.s140 & ~state.s148;
        state.s149 ^= state.s69;
        state.s149 = state.s38 & ~state.s149;
        state.s69 = state.s148 | state.s140;
        state.s69 ^= state.s57;
        state.s126 = state.s69 & state.s156;
        state.s69 &= state.s156;
        state.s63 = state.s148 | state.s140;
        state.s63 ^= state.s145;
        state.s133 = state.s156 & ~state.s63;
        state.s141 |= state.s148;
        state.s141 ^= state.s140;
        // (s55 & ~s148) ^ s55 equals s55 & s148.
        state.s127 = state.s55 & ~state.s148;
        state.s127 ^= state.s55;
        state.s110 = state.s127 & ~state.s140;
        state.s91 = state.s127 & ~state.s19;
        state.s60 = state.s57 & ~state.s148;
        state.s60 ^= state.s155;
        state.s69 ^= state.s60;
        state.s69 = state.s38 & ~state.s69;
        // (s148 | s55) ^ s55 equals s148 & ~s55. s68 and s60 both then become that value ANDed
        // with s140.
        state.s60 = state.s148 | state.s55;
        state.s60 ^= state.s55;
        state.s68 = state.s60 & state.s140;
        state.s60 &= state.s140;
        state.s37 = state.s148 | state.s65;
        state.s77 = state.s156 | state.s37;
        state.s77 ^= state.s63;
        state.s149 ^= state.s77;
        state.s126 ^= state.s37;
        state.s126 = state.s38 & ~state.s126;
        state.s65 |= state.s148;
        state.s65 ^= state.s57;
        state.s133 ^= state.s65;
        state.s37 = state.s140 & ~state.s148;
        state.s37 ^= state.s138;
        state.s37 &= ~state.s156;
        state.s37 ^= state.s65;
        state.s37 &= state.s38;
        state.s77 = state.s70 & ~state.s148;
        state.s77 ^= state.s31;
        state.s64 ^= state.s77;
        state.s69 ^= state.s64;
        state.s64 = state.s70 & ~state.s148;
        state.s63 = state.s148 | state.s55;
        state.s63 = state.s140 & ~state.s63;
        state.s63 |= state.s19;
        state.s122 = state.s148 | state.s57;
        state.s52 = state.s148 | state.s155;
        state.s52 ^= state.s145;
        state.s52 = state.s156 & ~state.s52;
        state.s52 ^= state.s122;
        state.s37 ^= state.s52;
        state.s57 ^= state.s148;
        state.s57 &= state.s156;
        // (s148 | s155) ^ s155 equals s148 & ~s155, kept in s52 for the next few steps.
        state.s52 = state.s148 | state.s155;
        state.s52 ^= state.s155;
        state.s57 ^= state.s52;
        state.s57 &= state.s38;
        state.s122 = state.s52 & ~state.s156;
        state.s122 ^= state.s65;
        state.s126 ^= state.s122;
        state.s70 &= ~state.s148;
        state.s70 ^= state.s145;
        state.s145 = state.s156 & ~state.s70;
        state.s145 ^= state.s141;
        state.s141 = state.s148 | state.s31;
        state.s141 = state.s156 & ~state.s141;
        state.s141 ^= state.s77;
        state.s57 ^= state.s141;
        state.s141 = state.s148 | state.s55;
        state.s77 = state.s156 & ~state.s148;
        state.s77 ^= state.s64;
        state.s77 = state.s38 & ~state.s77;
        state.s77 ^= state.s145;
        state.s145 = state.s55 ^ state.s148;
        state.s110 ^= state.s145;
        state.s110 |= state.s19;
        state.s155 ^= state.s148;
        state.s155 &= state.s156;
        state.s155 ^= state.s52;
        state.s155 = state.s38 & ~state.s155;
        state.s155 ^= state.s133;
        state.s133 = state.s138 ^ state.s148;
        state.s133 = state.s156 & ~state.s133;
        state.s133 ^= state.s70;
        state.s133 &= state.s38;
        state.s138 &= ~state.s148;
        state.s138 ^= state.s140;
        state.s138 = state.s156 & ~state.s138;
        state.s133 ^= state.s138;
        state.s138 = state.s55 & ~state.s148;
        state.s138 |= state.s140;
        state.s138 ^= state.s145;
        state.s138 |= state.s19;
        // The remaining steps before s40 changes collect s87, s58, s62 and s78 into one value. It
        // is XORed into s40, and the new s40 then controls the next stage.
        state.s87 ^= state.s146;
        state.s58 ^= state.s87;
        state.s108 ^= state.s58;
        state.s58 = state.s121 & state.s146;
        state.s58 ^= state.s136;
        state.s62 ^= state.s58;
        state.s78 ^= state.s62;
        state.s40 ^= state.s78;
        state.s78 = state.s59 & ~state.s40;
        state.s62 = state.s59 & ~state.s40;
        state.s62 ^= state.s112;
        state.s58 = state.s97 & state.s62;
        state.s136 = state.s106 & ~state.s40;
        state.s136 &= state.s97;
        state.s87 = state.s128 & ~state.s40;
        state.s87 ^= state.s159;
        state.s87 = state.s33 & ~state.s87;
        // s70 = ((s40 | s5) ^ s47) & s97 is held until later, when it is extended with s112 and
        // masked by s33 and s21.
        state.s70 = state.s40 | state.s5;
        state.s70 ^= state.s47;
        state.s70 &= state.s97;
        state.s52 = state.s5 & ~state.s40;
        state.s52 ^= state.s47;
        state.s64 = state.s5 & ~state.s40;
        state.s64 ^= state.s59;
        state.s64 &= state.s97;
        state.s122 = state.s5 & ~state.s40;
        state.s122 ^= state.s112;
        state.s64 ^= state.s122;
        state.s64 = state.s33 & ~state.s64;
        state.s122 = state.s40 | state.s106;
        state.s65 = state.s97 & ~state.s122;
        state.s101 = state.s128 ^ state.s40;
        state.s136 ^= state.s101;
        state.s101 = state.s59 & ~state.s40;
        state.s101 ^= state.s5;
        state.s101 |= state.s97;
        state.s101 ^= state.s52;
        state.s135 = state.s115 ^ state.s40;
        state.s135 &= state.s97;
        state.s135 ^= state.s78;
        state.s135 = state.s33 & ~state.s135;
        state.s135 ^= state.s101;
        state.s101 = state.s40 | state.s115;
        state.s101 &= state.s97;
        state.s101 ^= state.s62;
        state.s87 ^= state.s101;
        state.s101 = state.s5 & ~state.s40;
        state.s101 ^= state.s115;
        state.s101 = state.s97 & ~state.s101;
        state.s128 &= ~state.s40;
        state.s128 ^= state.s59;
        state.s59 = state.s40 | state.s5;
        state.s59 ^= state.s106;
        state.s59 |= state.s97;
        state.s59 ^= state.s122;
        state.s59 &= state.s33;
        state.s59 ^= state.s136;
        state.s59 = state.s21 & ~state.s59;
        state.s112 |= state.s40;
        state.s112 ^= state.s106;
        state.s58 ^= state.s112;
        state.s112 = state.s159 ^ state.s40;
        state.s136 = state.s97 & state.s112;
        state.s136 ^= state.s52;
        state.s52 = state.s112 ^ state.s97;
        state.s64 ^= state.s52;
        state.s59 ^= state.s64;
        state.s59 ^= state.s83;
        state.s112 = state.s97 & ~state.s112;
        state.s112 ^= state.s128;
        state.s112 &= state.s33;
        state.s112 ^= state.s159;
        state.s112 = state.s21 & ~state.s112;
        // (s5 & ~s40) ^ s5 equals s5 & s40.
        state.s159 = state.s5 & ~state.s40;
        state.s159 ^= state.s5;
        state.s101 ^= state.s159;
        state.s101 = state.s33 & ~state.s101;
        state.s101 ^= state.s58;
        state.s112 ^= state.s101;
        state.s43 ^= state.s112;
        state.s112 = state.s40 | state.s47;
        state.s112 ^= state.s106;
        state.s70 ^= state.s112;
        state.s70 = state.s33 & ~state.s70;
        state.s70 ^= state.s136;
        state.s70 &= state.s21;
        state.s70 ^= state.s135;
        // s118 is read as a mask earlier in this method and is written here. A later call
        // therefore works with the updated s118.
        state.s118 ^= state.s70;
        state.s70 = state.s40 | state.s5;
        state.s65 ^= state.s70;
        state.s115 &= ~state.s40;
        state.s115 &= state.s33;
        state.s115 ^= state.s65;
        state.s115 &= state.s21;
        state.s115 ^= state.s87;
        state.s14 ^= state.s115;
        state.s146 &= state.s18;
        state.s146 ^= state.s107;
        state.s100 ^= state.s146;
        state.s100 |= state.s102;
        state.s100 ^= state.s108;
        state.s42 ^= state.s100;
        // s108 = (s50 | s42 | s24) ^ s24, which equals (s50 | s42) & ~s24.
        state.s100 = state.s42 | state.s24;
        state.s108 = state.s50 | state.s100;
        state.s108 ^= state.s24;
        // (s50 | s42) ^ s42 equals s50 & ~s42. The last step stores the mirror term s42 & ~s50 in
        // s107.
        state.s146 = state.s50 | state.s42;
        state.s146 ^= state.s42;
        // The method returns with the fields holding their final values, scratch words included.
        // These are what the next transform on the same state starts from.
        state.s107 = state.s42 & ~state.s50;
    }
}
