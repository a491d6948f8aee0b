/*
 * Applies a long, fixed sequence of bitwise AND, OR, XOR and NOT steps to the integer fields of an
 * ei object held by reference, and updates that object in place. Because only bitwise operators
 * appear, every bit position is computed on its own, with no carries, shifts or overflow. The work
 * forms a chain: a block of statements builds a value in fields used as scratch, folds it into a
 * longer-lived field by XOR, and that updated field then masks the next block. Nothing is
 * returned, so a call's only effect is the changed state, and each call starts from whatever
 * earlier calls left there.
 */
package com.google.android.gms.c;

final class ew implements ek {
    /**
     * Set once by the constructor and shared with whoever built this object. Every statement in
     * the method reads and writes fields through this reference, so all other holders of the same
     * ei instance see the changes.
     */
    final ei a;

    /**
     * Stores the reference as given, with no copy. A null argument is accepted here; the method
     * would then fail with NullPointerException on its first field access.
     */
    ew(ei state) {
        this.a = state;
    }

    // Mixes the words of the shared state in place; the byte arrays are not read.
    @Override
    public void a(byte[] inputBlock, byte[] outputBlock) {
        // These four steps build b as (((A & ao) ^ bJ) | Q) & ~bu. With A = 1100, ao = 1010, bJ =
        // 0110, Q = 0001 and bu = 0011 in binary, the steps give 1000, 1110, 1111 and finally
        // 1100, because the last step clears every bit that is set in bu.
        this.a.b = this.a.A & this.a.ao;
        this.a.b = this.a.bJ ^ this.a.b;
        this.a.b |= this.a.Q;
        this.a.b &= ~this.a.bu;
        // cv is folded into bO by XOR, so bO keeps its previous value mixed in. Folds like this
        // make the result of a call depend on every earlier call on the same state object.
        this.a.cv = this.a.A & (~this.a.e);
        this.a.cv = this.a.Y ^ this.a.cv;
        this.a.bO = this.a.cv ^ this.a.bO;
        this.a.b = this.a.bO ^ this.a.b;
        // cz reads its own old value through ~cz before it is replaced. It is then XORed into bI,
        // which is folded into cs. bI, aW and S are overwritten with unrelated values right after,
        // so these folds must come before those overwrites.
        this.a.cz = this.a.A & (~this.a.cz);
        this.a.cz = this.a.cC ^ this.a.cz;
        this.a.bI = this.a.cz ^ this.a.bI;
        this.a.cs = this.a.bI ^ this.a.cs;
        // bI is rebuilt from A & ~e, the same mask cv used above. The earlier bI value now
        // survives only inside cs.
        this.a.bI = this.a.A & (~this.a.e);
        this.a.bI = this.a.ao ^ this.a.bI;
        this.a.aW = this.a.bI ^ this.a.aW;
        this.a.bS = this.a.aW ^ this.a.bS;
        this.a.aW = this.a.A & (~this.a.Y);
        this.a.S = this.a.aW ^ this.a.S;
        this.a.am = this.a.S ^ this.a.am;
        // bJ is narrowed by A, XORed with cy and folded into cm. It is then narrowed by Q and
        // XORed with at. cm therefore receives bJ before the Q mask applies, and the final bJ is
        // used much later, in the step masked by I.
        this.a.bJ = this.a.A & this.a.bJ;
        this.a.bJ = this.a.cy ^ this.a.bJ;
        this.a.cm = this.a.bJ ^ this.a.cm;
        this.a.bJ = this.a.Q & this.a.bJ;
        this.a.bJ = this.a.at ^ this.a.bJ;
        // XORing A into cE first means the next mask keeps only bits where Q is set and the old cE
        // equals A. For example, Q = 1111, cE = 1010 and A = 1001 give cE ^ A = 0011, so Q & ~0011
        // = 1100.
        this.a.cE ^= this.a.A;
        this.a.cE = this.a.Q & (~this.a.cE);
        this.a.cE = this.a.bx ^ this.a.cE;
        this.a.cE = this.a.bu | this.a.cE;
        this.a.cE = this.a.cm ^ this.a.cE;
        // by, aX and aE are chained by XOR into f, and each fold uses the one before it. The new f
        // becomes the main selector for the block that follows.
        this.a.by = this.a.bs ^ this.a.by;
        this.a.aX = this.a.by ^ this.a.aX;
        this.a.aE = this.a.aX ^ this.a.aE;
        this.a.f = this.a.aE ^ this.a.f;
        // aX and by are taken from v | f before aE is narrowed by ~L, so they see the wider value.
        // by equals f & ~v: for example, f = 1100 and v = 1010 give v | f = 1110 and by = 0100.
        this.a.aE = this.a.v | this.a.f;
        this.a.aX = this.a.L | this.a.aE;
        this.a.by = this.a.aE & (~this.a.v);
        // After the clear and the XOR with f, each bit of aE equals f where L is set, and equals v
        // & ~f where L is clear.
        this.a.aE &= ~this.a.L;
        this.a.aE = this.a.f ^ this.a.aE;
        this.a.bs = this.a.f & this.a.v;
        this.a.cm = this.a.L | this.a.bs;
        this.a.cm = this.a.by ^ this.a.cm;
        this.a.cj = this.a.cm ^ this.a.cj;
        // by = bs ^ (L | bs) reduces to L & ~bs, because the bits of bs cancel and leave only the
        // bits of L outside bs.
        this.a.by = this.a.L | this.a.bs;
        this.a.by = this.a.bs ^ this.a.by;
        this.a.bx = this.a.bs & (~this.a.L);
        this.a.at = this.a.L | this.a.bs;
        this.a.at = this.a.D & this.a.at;
        // cy = bs ^ (bs & ~L) reduces to bs & L, and that value is then cleared out of D.
        this.a.cy = this.a.bs & (~this.a.L);
        this.a.cy = this.a.bs ^ this.a.cy;
        this.a.cy = this.a.D & (~this.a.cy);
        // bs is reassigned to bY & ~f and the value f & v is discarded. Every later read of bs in
        // this block sees the new value.
        this.a.bs = this.a.bY & (~this.a.f);
        this.a.X = this.a.bs ^ this.a.X;
        this.a.X = this.a.br | this.a.X;
        // S = bs ^ (H & ~bs) equals bs | H, since H only contributes where bs is clear. The bits
        // of br are then removed.
        this.a.S = this.a.H & (~this.a.bs);
        this.a.S = this.a.bs ^ this.a.S;
        this.a.S &= ~this.a.br;
        // aW receives H & ~bs twice. The first copy is combined with f and folded into X; the
        // second is kept for the later XOR with aN.
        this.a.aW = this.a.H & (~this.a.bs);
        this.a.aW = this.a.f ^ this.a.aW;
        this.a.X = this.a.aW ^ this.a.X;
        this.a.aW = this.a.H & (~this.a.bs);
        this.a.bI = this.a.f | this.a.bs;
        this.a.ao = this.a.bI & (~this.a.br);
        this.a.C = this.a.bI ^ this.a.C;
        // cz takes bI ^ H before bI is narrowed by H, so it sees the wider value f | bs.
        this.a.cz = this.a.bI ^ this.a.H;
        this.a.bI = this.a.H & this.a.bI;
        this.a.bI = this.a.bs ^ this.a.bI;
        this.a.cC = this.a.bI & (~this.a.br);
        this.a.bO = this.a.H & (~this.a.f);
        this.a.cv = this.a.br | this.a.bO;
        this.a.cv = this.a.cz ^ this.a.cv;
        this.a.cv = this.a.Z | this.a.cv;
        // cz is reset to f ^ v and reused as a mask. aa, ck, aX, aE and by are each built from D
        // and aG against it.
        this.a.cz = this.a.f ^ this.a.v;
        this.a.aa = this.a.cz & (~this.a.L);
        this.a.aa = this.a.f ^ this.a.aa;
        this.a.ck = this.a.D & (~this.a.cz);
        this.a.ck = this.a.aE ^ this.a.ck;
        this.a.ck = this.a.aG & (~this.a.ck);
        this.a.aX = this.a.cz ^ this.a.aX;
        this.a.aX = this.a.D & (~this.a.aX);
        this.a.aX = this.a.aa ^ this.a.aX;
        this.a.aa = this.a.cz & (~this.a.L);
        this.a.aa = this.a.v ^ this.a.aa;
        this.a.aE = this.a.D & (~this.a.aa);
        this.a.aE = this.a.f ^ this.a.aE;
        this.a.aE = this.a.aG & this.a.aE;
        // aE picks up cj, which was updated from cm earlier in this call. Moving that update below
        // this point would change aE.
        this.a.aE = this.a.cj ^ this.a.aE;
        this.a.aa = this.a.D & (~this.a.aa);
        this.a.aa = this.a.by ^ this.a.aa;
        this.a.aa = this.a.aG & (~this.a.aa);
        this.a.by = this.a.D & (~this.a.cz);
        this.a.by = this.a.cm ^ this.a.by;
        this.a.by = this.a.aG & this.a.by;
        this.a.by = this.a.aX ^ this.a.by;
        // aX and by split one value by br: aX keeps the bits of by plus those of br, and by keeps
        // only the bits also set in br. aX must be taken first because by is narrowed in place.
        this.a.aX = this.a.br | this.a.by;
        this.a.by &= this.a.br;
        this.a.bx = this.a.cz ^ this.a.bx;
        this.a.cy = this.a.bx ^ this.a.cy;
        this.a.ck = this.a.cy ^ this.a.ck;
        this.a.cy = this.a.br | this.a.ck;
        this.a.cy = this.a.aE ^ this.a.cy;
        // be is folded permanently here. cy then captures aP ^ be using the updated be.
        this.a.be = this.a.cy ^ this.a.be;
        this.a.cy = this.a.aP ^ this.a.be;
        this.a.ck = this.a.br & this.a.ck;
        this.a.ck = this.a.aE ^ this.a.ck;
        this.a.ci = this.a.ck ^ this.a.ci;
        // bp and bB are used to update P before both are overwritten with values based on ci. The
        // old bB is lost after this.
        this.a.bp = this.a.ci & this.a.bp;
        this.a.bp = this.a.bB ^ this.a.bp;
        this.a.P = this.a.bp ^ this.a.P;
        this.a.bp = this.a.ci ^ this.a.M;
        this.a.bB = this.a.M & this.a.ci;
        // The old g is read here before g and cr are both reset to M & ~ci just below. In the same
        // way, bB and ag both end up as M & ci.
        this.a.g = this.a.ci & (~this.a.g);
        this.a.g = this.a.cr ^ this.a.g;
        this.a.aG = this.a.g ^ this.a.aG;
        this.a.g = this.a.M & (~this.a.ci);
        this.a.cr = this.a.M & (~this.a.ci);
        this.a.ag = this.a.ci & (~this.a.ag);
        this.a.ag = this.a.cq ^ this.a.ag;
        this.a.F = this.a.ag ^ this.a.F;
        this.a.ag = this.a.M & this.a.ci;
        this.a.aF &= ~this.a.ci;
        this.a.aF = this.a.cq ^ this.a.aF;
        this.a.aF ^= this.a.bY;
        this.a.at = this.a.bx ^ this.a.at;
        this.a.aa = this.a.at ^ this.a.aa;
        this.a.aX = this.a.aa ^ this.a.aX;
        this.a.I = this.a.aX ^ this.a.I;
        this.a.bS = this.a.I & this.a.bS;
        this.a.bS = this.a.aq ^ this.a.bS;
        this.a.cf = this.a.bS ^ this.a.cf;
        this.a.cs = this.a.I & this.a.cs;
        this.a.cs = this.a.cE ^ this.a.cs;
        this.a.h = this.a.cs ^ this.a.h;
        this.a.am = this.a.I & (~this.a.am);
        this.a.am = this.a.aw ^ this.a.am;
        this.a.V = this.a.am ^ this.a.V;
        // am, aw, cs and cE all start as V & F. Each is then changed differently later, so they
        // are separate copies, not aliases.
        this.a.am = this.a.V & this.a.F;
        this.a.aw = this.a.V & this.a.F;
        this.a.cs = this.a.V & this.a.F;
        this.a.cE = this.a.V & this.a.F;
        this.a.bJ = this.a.I & (~this.a.bJ);
        // b still holds the value built at the top of the method here. It is reassigned further
        // down, so moving this step below that point would change v.
        this.a.bJ = this.a.b ^ this.a.bJ;
        this.a.v = this.a.bJ ^ this.a.v;
        this.a.bJ = this.a.aG | this.a.v;
        this.a.by = this.a.aa ^ this.a.by;
        // The updated bT, together with c, rebuilds bk, ai, ct, aQ, ae, cl, aT and bG. The pattern
        // x & bT or x & ~bT picks bits by bT, and c then clears or sets bits of the result.
        this.a.bT = this.a.by ^ this.a.bT;
        this.a.bk &= this.a.bT;
        this.a.bk = this.a.cp ^ this.a.bk;
        this.a.ai &= this.a.bT;
        this.a.ai = this.a.aT ^ this.a.ai;
        // Where c is set, ai is forced to zero here and bk is forced to one below, before each is
        // XORed with another value.
        this.a.ai &= ~this.a.c;
        this.a.ai = this.a.bk ^ this.a.ai;
        this.a.bk = this.a.bT & (~this.a.aD);
        this.a.bk = this.a.ct ^ this.a.bk;
        this.a.bk |= this.a.c;
        this.a.ct = this.a.bT & (~this.a.bM);
        this.a.ct = this.a.t ^ this.a.ct;
        this.a.ct |= this.a.c;
        this.a.aQ = this.a.bT & (~this.a.aQ);
        this.a.aQ = this.a.bM ^ this.a.aQ;
        this.a.aQ = this.a.c & this.a.aQ;
        this.a.ae &= this.a.bT;
        this.a.ae = this.a.O ^ this.a.ae;
        // cp, once XORed with aD, is folded into both bk and aQ, so both carry the same term.
        this.a.cp = this.a.bT | this.a.cp;
        this.a.cp = this.a.aD ^ this.a.cp;
        this.a.bk = this.a.cp ^ this.a.bk;
        this.a.aQ = this.a.cp ^ this.a.aQ;
        this.a.aY ^= this.a.bT;
        this.a.ct = this.a.aY ^ this.a.ct;
        this.a.cl = this.a.bT & this.a.cl;
        this.a.cl = this.a.aT ^ this.a.cl;
        this.a.cl |= this.a.c;
        this.a.cl = this.a.ae ^ this.a.cl;
        this.a.ae = this.a.t & (~this.a.bT);
        this.a.ae = this.a.c | this.a.ae;
        this.a.aT = this.a.bT & (~this.a.aT);
        this.a.aT = this.a.aR ^ this.a.aT;
        this.a.ae = this.a.aT ^ this.a.ae;
        this.a.aT = this.a.bT & (~this.a.y);
        this.a.aT = this.a.au ^ this.a.aT;
        this.a.aT &= ~this.a.c;
        // Earlier steps read t with its old value before it is XORed with bT here, so those reads
        // must stay above this step.
        this.a.t ^= this.a.bT;
        this.a.aT = this.a.t ^ this.a.aT;
        this.a.bG = this.a.bT & (~this.a.bG);
        this.a.bG = this.a.cc ^ this.a.bG;
        this.a.bG = this.a.c | this.a.bG;
        this.a.cB = this.a.bT & this.a.cB;
        this.a.cB = this.a.cD ^ this.a.cB;
        this.a.bG = this.a.cB ^ this.a.bG;
        this.a.cB = this.a.H & (~this.a.f);
        this.a.cD = this.a.H & (~this.a.f);
        this.a.cD = this.a.bs ^ this.a.cD;
        this.a.cD &= ~this.a.br;
        // t, au and bs each start as H & ~cc, the bits of H outside bY | f. au and bs are then
        // combined with different terms.
        this.a.cc = this.a.bY | this.a.f;
        this.a.t = this.a.H & (~this.a.cc);
        this.a.au = this.a.H & (~this.a.cc);
        this.a.au = this.a.bs ^ this.a.au;
        this.a.bs = this.a.H & (~this.a.cc);
        this.a.bs = this.a.cc ^ this.a.bs;
        this.a.cc = this.a.bY & this.a.f;
        this.a.aR = this.a.f & (~this.a.bY);
        this.a.cD = this.a.aR ^ this.a.cD;
        this.a.cD = this.a.Z | this.a.cD;
        this.a.cD = this.a.X ^ this.a.cD;
        // X = aR ^ (H & ~aR) equals aR | H before br and bO are applied.
        this.a.X = this.a.H & (~this.a.aR);
        this.a.X = this.a.aR ^ this.a.X;
        this.a.X = this.a.br & (~this.a.X);
        this.a.X = this.a.bO ^ this.a.X;
        this.a.X = this.a.Z | this.a.X;
        // bO = f & ~aR equals f & bY, because aR holds the bits of f outside bY.
        this.a.bO = this.a.f & (~this.a.aR);
        this.a.aY = this.a.br | this.a.bO;
        this.a.aN = this.a.bO ^ this.a.aN;
        this.a.cv = this.a.aN ^ this.a.cv;
        // aN = aR ^ (H & aR) reduces to aR & ~H.
        this.a.aN = this.a.H & this.a.aR;
        this.a.aN = this.a.aR ^ this.a.aN;
        this.a.cp = this.a.aN & this.a.br;
        this.a.cp = this.a.bO ^ this.a.cp;
        this.a.cp = this.a.Z | this.a.cp;
        this.a.ao = this.a.aN ^ this.a.ao;
        this.a.ao = this.a.Z | this.a.ao;
        this.a.bO = this.a.br | this.a.aN;
        this.a.bO = this.a.bI ^ this.a.bO;
        this.a.cp = this.a.bO ^ this.a.cp;
        this.a.aY = this.a.aN ^ this.a.aY;
        this.a.aY &= ~this.a.Z;
        this.a.aN = this.a.bY ^ this.a.f;
        this.a.aW = this.a.aN ^ this.a.aW;
        this.a.aW &= ~this.a.br;
        this.a.aW = this.a.bs ^ this.a.aW;
        this.a.aY = this.a.aW ^ this.a.aY;
        this.a.aY = this.a.bt & (~this.a.aY);
        this.a.aY = this.a.cp ^ this.a.aY;
        this.a.bF = this.a.aY ^ this.a.bF;
        this.a.aY = this.a.A & this.a.bF;
        this.a.aY &= ~this.a.I;
        this.a.aY = this.a.bb | this.a.aY;
        this.a.cp = this.a.k ^ this.a.bF;
        this.a.aW = this.a.A & this.a.cp;
        this.a.bs = this.a.cp ^ this.a.A;
        this.a.bO = this.a.k & (~this.a.bF);
        this.a.bI = this.a.A & this.a.bO;
        this.a.bI = this.a.k ^ this.a.bI;
        this.a.aD = this.a.bI | this.a.I;
        this.a.aD = this.a.k ^ this.a.aD;
        this.a.aD = this.a.bb | this.a.aD;
        this.a.bM = this.a.A & this.a.bO;
        this.a.by = this.a.I & (~this.a.bM);
        this.a.by = this.a.k ^ this.a.by;
        this.a.aa = this.a.I & (~this.a.bM);
        this.a.aa = this.a.cp ^ this.a.aa;
        this.a.bM = this.a.I & this.a.bM;
        this.a.bM = this.a.A ^ this.a.bM;
        this.a.bM &= ~this.a.bb;
        this.a.bM = this.a.aa ^ this.a.bM;
        this.a.aa = this.a.A & (~this.a.bO);
        this.a.aa = this.a.bF ^ this.a.aa;
        // b = bF ^ (A & ~bF) equals A | bF. The value built at the top of the method is discarded
        // at this point.
        this.a.b = this.a.A & (~this.a.bF);
        this.a.b = this.a.bF ^ this.a.b;
        // bS reads b before b is narrowed by ~I, so the two steps must stay in this order.
        this.a.bS = this.a.b & (~this.a.I);
        this.a.bS = this.a.A ^ this.a.bS;
        this.a.bS = this.a.bb | this.a.bS;
        this.a.b &= ~this.a.I;
        this.a.ct = this.a.bF & (~this.a.ct);
        this.a.ct = this.a.aQ ^ this.a.ct;
        this.a.L = this.a.ct ^ this.a.L;
        // aq and aX both end up as L & ~h, with aq reached through L & ~(h & L). bx and cq both
        // end up as h & ~L, with bx reached through (h | L) & ~L.
        this.a.ct = this.a.h ^ this.a.L;
        this.a.aQ = this.a.h & this.a.L;
        this.a.aq = this.a.L & (~this.a.aQ);
        this.a.aX = this.a.L & (~this.a.h);
        this.a.at = this.a.h | this.a.L;
        this.a.bx = this.a.at & (~this.a.L);
        this.a.cq = this.a.h & (~this.a.L);
        this.a.cl = this.a.bF & (~this.a.cl);
        this.a.cl = this.a.bk ^ this.a.cl;
        this.a.aL = this.a.cl ^ this.a.aL;
        this.a.cl = this.a.bF & this.a.k;
        this.a.cl = this.a.A & this.a.cl;
        this.a.cl = this.a.bO ^ this.a.cl;
        this.a.cl = this.a.I & this.a.cl;
        this.a.bk = this.a.k | this.a.bF;
        this.a.ck = this.a.A & (~this.a.bk);
        this.a.ck = this.a.bO ^ this.a.ck;
        this.a.ck &= ~this.a.I;
        this.a.bO = this.a.bk ^ this.a.A;
        this.a.cl = this.a.bO ^ this.a.cl;
        this.a.aD = this.a.cl ^ this.a.aD;
        this.a.aW = this.a.bk ^ this.a.aW;
        this.a.aW |= this.a.I;
        this.a.aW = this.a.bI ^ this.a.aW;
        this.a.ai = this.a.bF & (~this.a.ai);
        this.a.ai = this.a.bG ^ this.a.ai;
        this.a.ap = this.a.ai ^ this.a.ap;
        this.a.ai = this.a.A & (~this.a.bF);
        this.a.ai = this.a.I & (~this.a.ai);
        this.a.bG = this.a.A & this.a.bF;
        this.a.bG = this.a.cp ^ this.a.bG;
        this.a.bG |= this.a.I;
        this.a.bG = this.a.k ^ this.a.bG;
        this.a.bG &= ~this.a.bb;
        this.a.bG = this.a.aW ^ this.a.bG;
        this.a.bG = this.a.c & (~this.a.bG);
        this.a.bG = this.a.aD ^ this.a.bG;
        this.a.bE = this.a.bG ^ this.a.bE;
        this.a.aT = this.a.bF & (~this.a.aT);
        this.a.aT = this.a.ae ^ this.a.aT;
        this.a.p = this.a.aT ^ this.a.p;
        // ae starts as bF & ~aT, which is bF & k, because aT holds the bits of bF outside k.
        this.a.aT = this.a.bF & (~this.a.k);
        this.a.ae = this.a.bF & (~this.a.aT);
        this.a.ae = this.a.I & (~this.a.ae);
        this.a.ae = this.a.bb | this.a.ae;
        this.a.ae = this.a.by ^ this.a.ae;
        this.a.ae = this.a.c & (~this.a.ae);
        this.a.b = this.a.aT ^ this.a.b;
        this.a.b = this.a.bb | this.a.b;
        this.a.b = this.a.ck ^ this.a.b;
        this.a.b = this.a.c & this.a.b;
        this.a.b = this.a.bM ^ this.a.b;
        this.a.N = this.a.b ^ this.a.N;
        // The updated N is combined with F, V, h and aL to build a set of values. Later, al
        // chooses between these values bit by bit.
        this.a.b = this.a.N & this.a.F;
        this.a.bM = this.a.V & this.a.b;
        this.a.bM = this.a.N ^ this.a.bM;
        this.a.bM = this.a.aL & (~this.a.bM);
        this.a.ck = this.a.V & this.a.b;
        this.a.by = this.a.V & (~this.a.N);
        this.a.by = this.a.F ^ this.a.by;
        this.a.by |= this.a.aL;
        this.a.bG = this.a.N & this.a.h;
        // aD = h & ~bG equals h & ~N, because bG is N & h.
        this.a.aD = this.a.h & (~this.a.bG);
        this.a.cE = this.a.N ^ this.a.cE;
        this.a.aW = this.a.V & (~this.a.N);
        this.a.cp = this.a.N & (~this.a.h);
        this.a.cl = this.a.F ^ this.a.N;
        this.a.bO = this.a.V & (~this.a.cl);
        this.a.bO = this.a.F ^ this.a.bO;
        this.a.bO = this.a.aL & this.a.bO;
        this.a.bO = this.a.N ^ this.a.bO;
        this.a.aE = this.a.V & (~this.a.cl);
        this.a.aE = this.a.b ^ this.a.aE;
        this.a.aE &= ~this.a.aL;
        this.a.cz = this.a.V & this.a.cl;
        this.a.cm = this.a.V & this.a.cl;
        this.a.aw = this.a.cl ^ this.a.aw;
        this.a.aw &= ~this.a.aL;
        this.a.cj = this.a.V & (~this.a.cl);
        this.a.cu = this.a.N & this.a.p;
        this.a.cA = this.a.F | this.a.N;
        this.a.aW = this.a.cA ^ this.a.aW;
        this.a.bh = this.a.aW | this.a.aL;
        this.a.bh = this.a.cm ^ this.a.bh;
        this.a.bM = this.a.aW ^ this.a.bM;
        this.a.cA = this.a.V & (~this.a.cA);
        this.a.cA = this.a.b ^ this.a.cA;
        this.a.aw = this.a.cA ^ this.a.aw;
        this.a.cA = this.a.aL & this.a.cA;
        this.a.b = this.a.h & (~this.a.N);
        this.a.aW = this.a.F & (~this.a.N);
        this.a.cz = this.a.aW ^ this.a.cz;
        this.a.by = this.a.cz ^ this.a.by;
        this.a.cz = this.a.aW | this.a.aL;
        this.a.cw = this.a.V & (~this.a.aW);
        this.a.cs = this.a.aW ^ this.a.cs;
        this.a.aV = this.a.cs & (~this.a.aL);
        this.a.aV = this.a.cE ^ this.a.aV;
        this.a.cs &= ~this.a.aL;
        this.a.cs = this.a.F ^ this.a.cs;
        // aW |= N turns F & ~N into F | N before it is used as a mask.
        this.a.aW |= this.a.N;
        this.a.ch = this.a.V & this.a.aW;
        this.a.ch &= ~this.a.aL;
        this.a.cj = this.a.aW ^ this.a.cj;
        this.a.cj = this.a.aL & this.a.cj;
        this.a.cj = this.a.cm ^ this.a.cj;
        this.a.cm = this.a.V & this.a.aW;
        this.a.cm = this.a.aW ^ this.a.cm;
        this.a.cm &= ~this.a.aL;
        this.a.cm = this.a.cE ^ this.a.cm;
        this.a.cE = this.a.N | this.a.h;
        // aW = (N | h) & ~h equals N & ~h, the same value cp received from N & ~h.
        this.a.aW = this.a.cE & (~this.a.h);
        this.a.bj = this.a.p | this.a.aW;
        this.a.bZ = this.a.N & (~this.a.F);
        this.a.ck = this.a.bZ ^ this.a.ck;
        this.a.cA = this.a.ck ^ this.a.cA;
        this.a.ck &= ~this.a.aL;
        this.a.ck = this.a.N ^ this.a.ck;
        this.a.cw = this.a.bZ ^ this.a.cw;
        this.a.cz = this.a.cw ^ this.a.cz;
        this.a.cw = this.a.V & this.a.bZ;
        this.a.cw = this.a.cl ^ this.a.cw;
        this.a.ch = this.a.cw ^ this.a.ch;
        this.a.am = this.a.bZ ^ this.a.am;
        this.a.cw = this.a.am & (~this.a.aL);
        this.a.cw = this.a.bZ ^ this.a.cw;
        this.a.am &= ~this.a.aL;
        this.a.am = this.a.V ^ this.a.am;
        this.a.bZ = this.a.N ^ this.a.h;
        this.a.cl = this.a.A & this.a.aT;
        this.a.ai = this.a.cl ^ this.a.ai;
        this.a.ai &= ~this.a.bb;
        this.a.cl = this.a.I & (~this.a.aT);
        this.a.cl = this.a.bs ^ this.a.cl;
        this.a.ai = this.a.cl ^ this.a.ai;
        this.a.ae = this.a.ai ^ this.a.ae;
        this.a.ae ^= this.a.H;
        this.a.aT = this.a.A & (~this.a.aT);
        this.a.aT = this.a.bk ^ this.a.aT;
        this.a.bk = this.a.I & (~this.a.aT);
        this.a.bk = this.a.aa ^ this.a.bk;
        this.a.bS = this.a.bk ^ this.a.bS;
        this.a.bS = this.a.c & (~this.a.bS);
        this.a.aT = this.a.I & this.a.aT;
        this.a.aT = this.a.bI ^ this.a.aT;
        this.a.aY = this.a.aT ^ this.a.aY;
        this.a.bS = this.a.aY ^ this.a.bS;
        this.a.T = this.a.bS ^ this.a.T;
        this.a.bS = this.a.h & this.a.T;
        this.a.aY = this.a.h & this.a.T;
        this.a.bx = this.a.T & (~this.a.bx);
        this.a.t = this.a.aN ^ this.a.t;
        this.a.cC = this.a.t ^ this.a.cC;
        this.a.cB = this.a.aN ^ this.a.cB;
        this.a.S = this.a.cB ^ this.a.S;
        this.a.X = this.a.S ^ this.a.X;
        this.a.S = this.a.H & (~this.a.aN);
        this.a.S = this.a.bY ^ this.a.S;
        this.a.S &= ~this.a.Z;
        this.a.S = this.a.au ^ this.a.S;
        this.a.S = this.a.bt & (~this.a.S);
        this.a.S = this.a.X ^ this.a.S;
        this.a.u = this.a.S ^ this.a.u;
        // S = (e | u) & ~e equals u & ~e. au, bY and cB all receive the same K | S as starting
        // values.
        this.a.S = this.a.e | this.a.u;
        this.a.S &= ~this.a.e;
        this.a.X = this.a.K | this.a.S;
        this.a.X = this.a.e ^ this.a.X;
        this.a.au = this.a.K | this.a.S;
        this.a.bY = this.a.K | this.a.S;
        this.a.cB = this.a.K | this.a.S;
        this.a.t = this.a.e & (~this.a.u);
        this.a.t &= ~this.a.K;
        this.a.t = this.a.S ^ this.a.t;
        this.a.t = this.a.bK & (~this.a.t);
        this.a.S = this.a.u & this.a.e;
        this.a.aT = this.a.e & (~this.a.S);
        this.a.bI = this.a.K | this.a.aT;
        this.a.bI = this.a.S ^ this.a.bI;
        // S is set back to u & ~e, the same value it held after the OR-then-clear steps above,
        // since neither u nor e changed in between.
        this.a.S = this.a.u & (~this.a.e);
        this.a.au = this.a.S ^ this.a.au;
        this.a.au = this.a.bK & (~this.a.au);
        this.a.bk = this.a.S & (~this.a.K);
        this.a.bk = this.a.bK & (~this.a.bk);
        this.a.S &= ~this.a.K;
        this.a.S = this.a.aT ^ this.a.S;
        this.a.au = this.a.S ^ this.a.au;
        this.a.bk = this.a.S ^ this.a.bk;
        this.a.S = this.a.bK & this.a.u;
        this.a.aT = this.a.u ^ this.a.e;
        this.a.bY = this.a.aT ^ this.a.bY;
        this.a.S = this.a.bY ^ this.a.S;
        this.a.bY = this.a.bK & this.a.aT;
        this.a.bY = this.a.X ^ this.a.bY;
        this.a.bY &= this.a.m;
        this.a.X = this.a.K | this.a.aT;
        this.a.X = this.a.u ^ this.a.X;
        this.a.t = this.a.X ^ this.a.t;
        this.a.bY = this.a.t ^ this.a.bY;
        // t and bY split one value by bu: t takes the bits of bu outside bY, and bY keeps its bits
        // outside bu. t must read bY before the in-place clear.
        this.a.t = this.a.bu & (~this.a.bY);
        this.a.bY &= ~this.a.bu;
        this.a.X = this.a.K | this.a.aT;
        this.a.X = this.a.e ^ this.a.X;
        this.a.aa = this.a.bK & (~this.a.X);
        this.a.aa = this.a.cB ^ this.a.aa;
        this.a.aa = this.a.m & this.a.aa;
        this.a.aa = this.a.au ^ this.a.aa;
        this.a.t = this.a.aa ^ this.a.t;
        this.a.al = this.a.t ^ this.a.al;
        // Each of these steps has the form (al & y) ^ z or (al & ~y) ^ z. Where the mask bit is
        // clear the result is z; otherwise it is y ^ z. For example, al = 1100, cw = 1010 and ck =
        // 0110 give 1000 ^ 0110 = 1110.
        this.a.cw = this.a.al & this.a.cw;
        this.a.cw = this.a.ck ^ this.a.cw;
        this.a.bM = this.a.al & this.a.bM;
        this.a.bM = this.a.cz ^ this.a.bM;
        this.a.aV = this.a.al & (~this.a.aV);
        this.a.aV = this.a.cm ^ this.a.aV;
        this.a.cs = this.a.al & (~this.a.cs);
        this.a.cs = this.a.ch ^ this.a.cs;
        this.a.aE = this.a.al & (~this.a.aE);
        this.a.aE = this.a.aw ^ this.a.aE;
        this.a.bh = this.a.al & this.a.bh;
        this.a.bh = this.a.cj ^ this.a.bh;
        this.a.cA = this.a.al & (~this.a.cA);
        this.a.cA = this.a.by ^ this.a.cA;
        this.a.am = this.a.al & this.a.am;
        this.a.am = this.a.bO ^ this.a.am;
        this.a.bY = this.a.aa ^ this.a.bY;
        this.a.ab = this.a.bY ^ this.a.ab;
        this.a.X = this.a.bK & (~this.a.X);
        this.a.X = this.a.e ^ this.a.X;
        this.a.X = this.a.m & (~this.a.X);
        this.a.X = this.a.S ^ this.a.X;
        this.a.aT = this.a.bK & this.a.aT;
        this.a.aT = this.a.bI ^ this.a.aT;
        this.a.aT = this.a.m & this.a.aT;
        this.a.aT = this.a.bk ^ this.a.aT;
        this.a.bk = this.a.bu & (~this.a.aT);
        this.a.bk = this.a.X ^ this.a.bk;
        this.a.l = this.a.bk ^ this.a.l;
        // bk = P ^ (l & ~P) equals P | l, and S = P ^ (l & P) below equals P & ~l.
        this.a.bk = this.a.l & (~this.a.P);
        this.a.bk = this.a.P ^ this.a.bk;
        this.a.bI = this.a.l & this.a.P;
        this.a.S = this.a.l & this.a.P;
        this.a.S = this.a.P ^ this.a.S;
        this.a.bY = this.a.S & (~this.a.bE);
        this.a.bY = this.a.bI ^ this.a.bY;
        this.a.S &= ~this.a.bE;
        this.a.bI = this.a.l & (~this.a.P);
        this.a.aT &= ~this.a.bu;
        this.a.aT = this.a.X ^ this.a.aT;
        this.a.aT ^= this.a.bt;
        // aa equals aT | aF, the same as bO. aw is aT ^ aF, ch is aF & aT, and cz = aF & ~cm also
        // comes out as aF & aT.
        this.a.X = this.a.aT & (~this.a.aF);
        this.a.aa = this.a.X | this.a.aF;
        this.a.bO = this.a.aT | this.a.aF;
        this.a.by = this.a.ap | this.a.bO;
        this.a.cj = this.a.ap | this.a.bO;
        this.a.aw = this.a.aT ^ this.a.aF;
        this.a.ch = this.a.aF & this.a.aT;
        this.a.cm = this.a.aF & (~this.a.aT);
        this.a.cj = this.a.cm ^ this.a.cj;
        this.a.cz = this.a.aF & (~this.a.cm);
        this.a.ck = this.a.H & this.a.aN;
        this.a.ck = this.a.cc ^ this.a.ck;
        this.a.bv = this.a.ck ^ this.a.bv;
        this.a.bv &= ~this.a.Z;
        this.a.bv = this.a.cC ^ this.a.bv;
        this.a.bv = this.a.bt & this.a.bv;
        this.a.bv = this.a.cD ^ this.a.bv;
        this.a.bC = this.a.bv ^ this.a.bC;
        this.a.bv = this.a.a ^ this.a.bC;
        this.a.cD = this.a.K | this.a.bC;
        this.a.cC = this.a.bC & (~this.a.W);
        this.a.cC = this.a.bL ^ this.a.cC;
        this.a.cC = this.a.E | this.a.cC;
        this.a.ck = this.a.ba & (~this.a.bC);
        this.a.ck = this.a.cF ^ this.a.ck;
        this.a.ck = this.a.E | this.a.ck;
        this.a.ca = this.a.bC & (~this.a.ca);
        this.a.ca = this.a.d ^ this.a.ca;
        this.a.cC = this.a.ca ^ this.a.cC;
        this.a.ca = this.a.bC & this.a.o;
        this.a.ca = this.a.s ^ this.a.ca;
        this.a.ca = this.a.E | this.a.ca;
        this.a.ca = this.a.bv ^ this.a.ca;
        this.a.bL = this.a.bC & (~this.a.bL);
        this.a.bL = this.a.W ^ this.a.bL;
        this.a.bL = this.a.E | this.a.bL;
        // W = ba ^ (bC & ba) reduces to ba & ~bC. bv = W ^ (W & ~E) then reduces to W & E.
        this.a.W = this.a.bC & this.a.ba;
        this.a.W = this.a.ba ^ this.a.W;
        this.a.bv = this.a.W & (~this.a.E);
        this.a.bv = this.a.W ^ this.a.bv;
        this.a.bv |= this.a.M;
        this.a.W = this.a.bC & (~this.a.aP);
        this.a.s = this.a.be & this.a.W;
        this.a.d = this.a.W ^ this.a.be;
        this.a.d &= this.a.K;
        this.a.d &= ~this.a.cF;
        this.a.cc = this.a.W & this.a.K;
        this.a.cg = this.a.bC & (~this.a.cg);
        this.a.cg = this.a.bH ^ this.a.cg;
        this.a.r = this.a.cg ^ this.a.r;
        this.a.bv = this.a.r ^ this.a.bv;
        this.a.bi = this.a.bv ^ this.a.bi;
        this.a.bv = this.a.P ^ this.a.bi;
        this.a.r = this.a.bv ^ this.a.l;
        this.a.r |= this.a.bE;
        this.a.cg = this.a.l & (~this.a.bv);
        this.a.bH = this.a.l & (~this.a.bv);
        // bH = bv ^ (l & ~bv) equals bv | l, and is then widened by bE.
        this.a.bH = this.a.bv ^ this.a.bH;
        this.a.bH |= this.a.bE;
        this.a.t = this.a.bi & (~this.a.P);
        this.a.bI = this.a.t ^ this.a.bI;
        this.a.bI = this.a.bE & this.a.bI;
        this.a.bI = this.a.bk ^ this.a.bI;
        this.a.au = this.a.bi & (~this.a.t);
        this.a.au = this.a.l & (~this.a.au);
        this.a.au = this.a.t ^ this.a.au;
        this.a.au |= this.a.bE;
        this.a.cB = this.a.l & this.a.t;
        this.a.cB &= ~this.a.bE;
        this.a.ai = this.a.t & (~this.a.bE);
        this.a.ai = this.a.l ^ this.a.ai;
        this.a.cl = this.a.t ^ this.a.l;
        this.a.bs = this.a.cl | this.a.bE;
        this.a.bs = this.a.bk ^ this.a.bs;
        // bv is taken from bk | bE before bk is XORed with bE, so both use the same starting bk.
        this.a.bk = this.a.l & (~this.a.t);
        this.a.bk = this.a.bv ^ this.a.bk;
        this.a.bv = this.a.bk | this.a.bE;
        this.a.bk ^= this.a.bE;
        this.a.i = this.a.P & (~this.a.bi);
        this.a.cg = this.a.i ^ this.a.cg;
        this.a.S = this.a.cg ^ this.a.S;
        // cg = bi | i equals bi | P, because i holds the bits of P outside bi.
        this.a.cg = this.a.bi | this.a.i;
        this.a.aH = this.a.l & this.a.cg;
        this.a.aH = this.a.i ^ this.a.aH;
        this.a.cx = this.a.bE & this.a.cg;
        this.a.cx = this.a.cl ^ this.a.cx;
        this.a.cl = this.a.l & this.a.cg;
        this.a.cl = this.a.t ^ this.a.cl;
        this.a.cl ^= this.a.bE;
        this.a.ce = this.a.l & this.a.cg;
        this.a.ce = this.a.bi ^ this.a.ce;
        this.a.ce |= this.a.bE;
        this.a.i = this.a.l & this.a.i;
        this.a.i = this.a.t ^ this.a.i;
        this.a.ce = this.a.i ^ this.a.ce;
        this.a.i = this.a.l & this.a.bi;
        this.a.au = this.a.i ^ this.a.au;
        this.a.i = this.a.l & this.a.bi;
        this.a.t = this.a.P & this.a.bi;
        this.a.i = this.a.t ^ this.a.i;
        this.a.bH = this.a.i ^ this.a.bH;
        this.a.t ^= this.a.l;
        this.a.bv = this.a.t ^ this.a.bv;
        this.a.t = this.a.bi | this.a.P;
        this.a.t = this.a.l & (~this.a.t);
        this.a.t = this.a.cg ^ this.a.t;
        this.a.t &= ~this.a.bE;
        this.a.t = this.a.aH ^ this.a.t;
        this.a.aS = this.a.bC & (~this.a.aS);
        this.a.aS = this.a.aU ^ this.a.aS;
        this.a.aS &= ~this.a.E;
        this.a.aU = this.a.aP ^ this.a.bC;
        this.a.cc = this.a.aU ^ this.a.cc;
        this.a.cc = this.a.cF | this.a.cc;
        // aH ends up as bC & (be ^ aP) before it is widened by K.
        this.a.aH = this.a.be & this.a.bC;
        this.a.cg = this.a.aP & this.a.bC;
        this.a.aH = this.a.cg ^ this.a.aH;
        this.a.aH = this.a.K | this.a.aH;
        // i = cg ^ (be & ~cg) equals cg | be. bX and bD then both start from be & ~cg.
        this.a.i = this.a.be & (~this.a.cg);
        this.a.i = this.a.cg ^ this.a.i;
        this.a.i &= ~this.a.cF;
        this.a.bX = this.a.be & (~this.a.cg);
        this.a.bX = this.a.W ^ this.a.bX;
        this.a.bX &= ~this.a.K;
        this.a.bD = this.a.be & (~this.a.cg);
        this.a.bD = this.a.bC ^ this.a.bD;
        this.a.bX = this.a.bD ^ this.a.bX;
        this.a.d = this.a.bX ^ this.a.d;
        this.a.d = this.a.bK | this.a.d;
        this.a.bX = this.a.be & this.a.cg;
        this.a.bX = this.a.W ^ this.a.bX;
        this.a.bX &= ~this.a.K;
        this.a.bD = this.a.bC & (~this.a.cg);
        this.a.bD = this.a.be & (~this.a.bD);
        this.a.bU = this.a.be & this.a.cg;
        this.a.bU = this.a.K | this.a.bU;
        this.a.bU = this.a.aU ^ this.a.bU;
        this.a.i = this.a.bU ^ this.a.i;
        this.a.d = this.a.i ^ this.a.d;
        // The updated bn picks between values prepared from aF, aT, cm and ap, so the order of
        // these blocks cannot be changed.
        this.a.bn = this.a.d ^ this.a.bn;
        this.a.aa = this.a.bn & this.a.aa;
        this.a.aa = this.a.cm ^ this.a.aa;
        this.a.aa = this.a.ap | this.a.aa;
        this.a.d = this.a.bn & (~this.a.cm);
        this.a.d = this.a.cm ^ this.a.d;
        this.a.i = this.a.ap | this.a.d;
        this.a.bU = this.a.bn & (~this.a.cm);
        this.a.aU = this.a.bn & this.a.cm;
        this.a.aU = this.a.aF ^ this.a.aU;
        this.a.au = this.a.bn & this.a.au;
        this.a.au = this.a.bv ^ this.a.au;
        this.a.bv = this.a.bn & this.a.aT;
        this.a.bv = this.a.aw ^ this.a.bv;
        this.a.bQ = this.a.ap | this.a.bv;
        this.a.bw = this.a.ap | this.a.bv;
        this.a.an = this.a.bn & this.a.aw;
        this.a.by = this.a.an ^ this.a.by;
        this.a.an = this.a.bn & this.a.X;
        this.a.bN = this.a.bn & this.a.aT;
        this.a.bN &= ~this.a.ap;
        this.a.bN = this.a.aU ^ this.a.bN;
        this.a.r = this.a.bn & (~this.a.r);
        this.a.r = this.a.ai ^ this.a.r;
        this.a.r = this.a.cf & this.a.r;
        this.a.X ^= this.a.bn;
        this.a.X = this.a.ap | this.a.X;
        this.a.X = this.a.d ^ this.a.X;
        this.a.d = this.a.bn & this.a.cm;
        this.a.d = this.a.cm ^ this.a.d;
        this.a.d &= ~this.a.ap;
        this.a.ai = this.a.ap & (~this.a.bn);
        this.a.cm = this.a.bn & this.a.cm;
        this.a.cm = this.a.aT ^ this.a.cm;
        this.a.cm = this.a.ap | this.a.cm;
        this.a.aU = this.a.bn & (~this.a.aT);
        this.a.aU = this.a.aF ^ this.a.aU;
        this.a.aM = this.a.aU & this.a.ap;
        this.a.aM = this.a.bv ^ this.a.aM;
        this.a.bw = this.a.aU ^ this.a.bw;
        this.a.ch = this.a.bn & this.a.ch;
        this.a.ch = this.a.bO ^ this.a.ch;
        this.a.bQ = this.a.ch ^ this.a.bQ;
        this.a.ch = this.a.bn & (~this.a.aF);
        this.a.ch = this.a.aT ^ this.a.ch;
        this.a.cm = this.a.ch ^ this.a.cm;
        this.a.ce = this.a.bn & (~this.a.ce);
        this.a.ce = this.a.t ^ this.a.ce;
        this.a.ch = this.a.bn & (~this.a.aT);
        this.a.ch = this.a.bO ^ this.a.ch;
        this.a.cB = this.a.bn & (~this.a.cB);
        this.a.cB = this.a.bk ^ this.a.cB;
        this.a.r = this.a.cB ^ this.a.r;
        this.a.o = this.a.r ^ this.a.o;
        this.a.r = this.a.bn & (~this.a.aw);
        this.a.r = this.a.cz ^ this.a.r;
        this.a.r = this.a.ap | this.a.r;
        this.a.r = this.a.ch ^ this.a.r;
        this.a.ch = this.a.bn & this.a.aT;
        this.a.ch = this.a.aT ^ this.a.ch;
        this.a.i = this.a.ch ^ this.a.i;
        this.a.cl |= this.a.bn;
        this.a.cl = this.a.t ^ this.a.cl;
        this.a.bH = this.a.bn & (~this.a.bH);
        this.a.bH = this.a.bI ^ this.a.bH;
        this.a.bH &= this.a.cf;
        this.a.bH = this.a.au ^ this.a.bH;
        this.a.bb = this.a.bH ^ this.a.bb;
        this.a.S = this.a.bn & this.a.S;
        this.a.S = this.a.bY ^ this.a.S;
        this.a.S = this.a.cf & (~this.a.S);
        this.a.S = this.a.ce ^ this.a.S;
        // ce keeps the bitwise complement of the finished S, so later reads get both polarities
        // without recomputing. The same is done for bs, bu, am and aI below.
        this.a.S ^= this.a.ay;
        this.a.ce = ~this.a.S;
        this.a.bs = this.a.bn & (~this.a.bs);
        this.a.bs = this.a.cx ^ this.a.bs;
        this.a.bs = this.a.cf & (~this.a.bs);
        this.a.bs = this.a.cl ^ this.a.bs;
        this.a.bs ^= this.a.K;
        this.a.cl = ~this.a.bs;
        this.a.aw ^= this.a.bn;
        this.a.aa = this.a.aw ^ this.a.aa;
        this.a.bR = this.a.bC & this.a.bR;
        this.a.bR = this.a.cF ^ this.a.bR;
        this.a.bL = this.a.bR ^ this.a.bL;
        this.a.bL = this.a.M | this.a.bL;
        // bR = bC ^ (be & bC) reduces to bC & ~be before K and aP are applied.
        this.a.bR = this.a.be & this.a.bC;
        this.a.bR = this.a.bC ^ this.a.bR;
        this.a.bR &= ~this.a.K;
        this.a.bR = this.a.aP ^ this.a.bR;
        this.a.bR = this.a.cF | this.a.bR;
        this.a.aw = this.a.be & (~this.a.bC);
        this.a.aw &= ~this.a.K;
        // This refers to the ei field named a, not to this object's reference field.
        this.a.a = this.a.bC & (~this.a.a);
        this.a.a = this.a.B ^ this.a.a;
        this.a.ck = this.a.a ^ this.a.ck;
        this.a.bL = this.a.ck ^ this.a.bL;
        this.a.Z = this.a.bL ^ this.a.Z;
        // bL and ck both start as Z & ~ae and are then combined with different terms.
        this.a.bL = this.a.Z & (~this.a.ae);
        this.a.ck = this.a.Z & (~this.a.ae);
        this.a.av = this.a.bC & (~this.a.av);
        this.a.av = this.a.ba ^ this.a.av;
        this.a.av &= ~this.a.E;
        this.a.bA = this.a.bC & (~this.a.bA);
        this.a.bA = this.a.af ^ this.a.bA;
        this.a.aS = this.a.bA ^ this.a.aS;
        this.a.aS &= ~this.a.M;
        this.a.aS = this.a.cC ^ this.a.aS;
        this.a.ad = this.a.aS ^ this.a.ad;
        this.a.cs = this.a.ad & (~this.a.cs);
        this.a.cs = this.a.cA ^ this.a.cs;
        // bu is folded here and cs is reused to hold its complement. bu was read as a mask earlier
        // in this call with its old value.
        this.a.bu = this.a.cs ^ this.a.bu;
        this.a.cs = ~this.a.bu;
        this.a.am = this.a.ad & this.a.am;
        this.a.am = this.a.aE ^ this.a.am;
        this.a.am ^= this.a.cF;
        this.a.aE = ~this.a.am;
        this.a.cw = this.a.ad & (~this.a.cw);
        this.a.cw = this.a.bh ^ this.a.cw;
        this.a.aI = this.a.cw ^ this.a.aI;
        this.a.cw = ~this.a.aI;
        this.a.aV = this.a.ad & this.a.aV;
        this.a.aV = this.a.bM ^ this.a.aV;
        this.a.k = this.a.aV ^ this.a.k;
        this.a.aV = this.a.bC ^ this.a.be;
        this.a.aH = this.a.aV ^ this.a.aH;
        this.a.aV = this.a.aP | this.a.bC;
        this.a.bM = this.a.be & (~this.a.aV);
        this.a.bM = this.a.cg ^ this.a.bM;
        this.a.cg = this.a.be & this.a.aV;
        // cg = aV ^ (be & aV) reduces to aV & ~be.
        this.a.cg = this.a.aV ^ this.a.cg;
        this.a.cg = this.a.K | this.a.cg;
        this.a.cg = this.a.bM ^ this.a.cg;
        this.a.s = this.a.aV ^ this.a.s;
        this.a.s &= ~this.a.cF;
        this.a.s = this.a.cg ^ this.a.s;
        this.a.cg = this.a.be & (~this.a.aV);
        this.a.cg = this.a.aP ^ this.a.cg;
        this.a.cg &= ~this.a.K;
        this.a.cg = this.a.cy ^ this.a.cg;
        this.a.cc = this.a.cg ^ this.a.cc;
        this.a.cg = this.a.be & (~this.a.aV);
        this.a.cg = this.a.W ^ this.a.cg;
        this.a.cg &= this.a.K;
        this.a.cg = this.a.aP ^ this.a.cg;
        this.a.bR = this.a.cg ^ this.a.bR;
        this.a.bR |= this.a.bK;
        this.a.bR = this.a.s ^ this.a.bR;
        // The updated f drives the block down to ar, combined with Z, ae, aG and v. aS and t are
        // reused several times as scratch within this block.
        this.a.f = this.a.bR ^ this.a.f;
        this.a.bR = this.a.f & (~this.a.aG);
        this.a.s = this.a.f & (~this.a.ae);
        // cg = f & ~s equals f & ae, because s is f & ~ae.
        this.a.cg = this.a.f & (~this.a.s);
        this.a.cg = this.a.Z & (~this.a.cg);
        this.a.ck = this.a.s ^ this.a.ck;
        this.a.W = this.a.s ^ this.a.Z;
        this.a.cy = this.a.Z & this.a.s;
        this.a.bM = this.a.Z & this.a.s;
        this.a.bh = this.a.f & (~this.a.aG);
        this.a.bh = this.a.v ^ this.a.bh;
        this.a.cA = this.a.f & (~this.a.v);
        this.a.aS = this.a.f ^ this.a.v;
        this.a.cC = this.a.aG | this.a.aS;
        this.a.bA = this.a.aS & (~this.a.aG);
        this.a.af = this.a.aG | this.a.aS;
        this.a.ba = this.a.aS & (~this.a.aG);
        this.a.a = this.a.Z & this.a.f;
        this.a.cx = this.a.Z & (~this.a.f);
        this.a.bY = this.a.aG | this.a.f;
        this.a.bY = this.a.aS ^ this.a.bY;
        // aS = v | f feeds bH before aS is narrowed to f & ~v for au.
        this.a.aS = this.a.v | this.a.f;
        this.a.bH = this.a.aG | this.a.aS;
        this.a.aS &= ~this.a.v;
        this.a.au = this.a.aG | this.a.aS;
        this.a.bH = this.a.aS ^ this.a.bH;
        this.a.aS = this.a.Z & this.a.f;
        this.a.bI = this.a.Z & (~this.a.f);
        this.a.t = this.a.ae | this.a.f;
        this.a.ch = this.a.t ^ this.a.Z;
        this.a.cz = this.a.Z & (~this.a.t);
        this.a.cz = this.a.ae ^ this.a.cz;
        this.a.cB = this.a.Z & (~this.a.t);
        this.a.bL = this.a.t ^ this.a.bL;
        this.a.bL = this.a.aT & (~this.a.bL);
        this.a.t = this.a.Z & (~this.a.f);
        this.a.t = this.a.s ^ this.a.t;
        this.a.bk = this.a.f & this.a.v;
        // bO = v & ~bk equals v & ~f, because bk is f & v.
        this.a.bO = this.a.v & (~this.a.bk);
        this.a.cC = this.a.bO ^ this.a.cC;
        this.a.ba = this.a.bO ^ this.a.ba;
        this.a.aU = this.a.aG | this.a.bO;
        this.a.aU = this.a.bO ^ this.a.aU;
        this.a.bJ = this.a.bk ^ this.a.bJ;
        this.a.bk = this.a.ae & (~this.a.f);
        this.a.bO = this.a.Z & (~this.a.bk);
        this.a.cg = this.a.bk ^ this.a.cg;
        this.a.aS = this.a.bk ^ this.a.aS;
        this.a.bM = this.a.bk ^ this.a.bM;
        // bv = bk | f equals ae | f, because bk holds the bits of ae outside f.
        this.a.bv = this.a.bk | this.a.f;
        this.a.cy = this.a.bv ^ this.a.cy;
        this.a.bO = this.a.bv ^ this.a.bO;
        this.a.bO = this.a.aT & this.a.bO;
        this.a.bv = this.a.Z & (~this.a.bk);
        this.a.bv = this.a.bk ^ this.a.bv;
        this.a.as = this.a.Z & this.a.bk;
        this.a.as = this.a.s ^ this.a.as;
        this.a.bI = this.a.bk ^ this.a.bI;
        this.a.cb = this.a.bk ^ this.a.Z;
        this.a.aK = this.a.Z & this.a.f;
        this.a.aK = this.a.ae ^ this.a.aK;
        this.a.aJ = this.a.ae ^ this.a.f;
        this.a.R = this.a.Z & this.a.aJ;
        this.a.R = this.a.ae ^ this.a.R;
        this.a.aO = this.a.aJ ^ this.a.Z;
        this.a.cx = this.a.aJ ^ this.a.cx;
        this.a.aJ = this.a.v & (~this.a.f);
        this.a.bR = this.a.aJ ^ this.a.bR;
        this.a.ar = this.a.f ^ this.a.aG;
        // aV, last set to aP | bC, becomes aP & ~bC here before it is ORed into K.
        this.a.aV &= ~this.a.bC;
        this.a.K |= this.a.aV;
        this.a.K = this.a.bD ^ this.a.K;
        this.a.K &= ~this.a.cF;
        this.a.bD = this.a.be & (~this.a.bC);
        this.a.bD = this.a.bC ^ this.a.bD;
        this.a.bX = this.a.bD ^ this.a.bX;
        this.a.K = this.a.bX ^ this.a.K;
        this.a.K &= ~this.a.bK;
        this.a.K = this.a.cc ^ this.a.K;
        this.a.bl = this.a.K ^ this.a.bl;
        // K is overwritten with aL & ~bl after its fold into bl and is not read again in this
        // call. Only later reads of the state see this value.
        this.a.K = this.a.aL & (~this.a.bl);
        this.a.cc = this.a.aL ^ this.a.bl;
        this.a.bX = this.a.bl | this.a.aL;
        this.a.bD = this.a.aL & (~this.a.bl);
        this.a.bo = this.a.bl | this.a.aL;
        // bX and bo both equal bl | aL, and bD and bf both equal aL & ~bl. J = aL ^ (aL & ~bl)
        // reduces to aL & bl before bi and bE are applied.
        this.a.bf = this.a.aL & (~this.a.bl);
        this.a.J = this.a.aL & (~this.a.bl);
        this.a.J = this.a.aL ^ this.a.J;
        this.a.J &= this.a.bi;
        this.a.J = this.a.bE & (~this.a.J);
        this.a.aA = this.a.bC & (~this.a.aA);
        this.a.aA = this.a.B ^ this.a.aA;
        this.a.av = this.a.aA ^ this.a.av;
        this.a.av |= this.a.M;
        this.a.av = this.a.ca ^ this.a.av;
        // The updated D masks L, h, T and ab for the remaining blocks up to the update of x.
        this.a.D = this.a.av ^ this.a.D;
        this.a.av = this.a.at & (~this.a.D);
        this.a.av = this.a.L ^ this.a.av;
        this.a.av = this.a.T | this.a.av;
        // ca = cq ^ (cq & ~D) reduces to cq & D.
        this.a.ca = this.a.cq & (~this.a.D);
        this.a.ca = this.a.cq ^ this.a.ca;
        this.a.aA = this.a.ca & (~this.a.T);
        this.a.cA &= this.a.D;
        this.a.cA = this.a.aU ^ this.a.cA;
        this.a.cA = this.a.L & this.a.cA;
        this.a.B = this.a.D | this.a.at;
        this.a.B = this.a.h ^ this.a.B;
        this.a.B = this.a.T & (~this.a.B);
        this.a.bA = this.a.D & (~this.a.bA);
        this.a.bA = this.a.bH ^ this.a.bA;
        this.a.bH = this.a.aX & (~this.a.D);
        // bV = L ^ (D | L) reduces to D & ~L.
        this.a.bV = this.a.D | this.a.L;
        this.a.bV = this.a.L ^ this.a.bV;
        this.a.aA = this.a.bV ^ this.a.aA;
        this.a.bS = this.a.bV ^ this.a.bS;
        this.a.bS = this.a.ab & (~this.a.bS);
        this.a.bS = this.a.aA ^ this.a.bS;
        this.a.bV &= ~this.a.T;
        this.a.aA = this.a.D | this.a.h;
        this.a.bg = this.a.T & (~this.a.aA);
        this.a.bg = this.a.aX ^ this.a.bg;
        this.a.bg = this.a.ab & this.a.bg;
        this.a.n = this.a.T & (~this.a.aA);
        this.a.n = this.a.bH ^ this.a.n;
        this.a.bg = this.a.n ^ this.a.bg;
        this.a.aA = this.a.T & (~this.a.aA);
        this.a.aA = this.a.L ^ this.a.aA;
        this.a.aA = this.a.ab & (~this.a.aA);
        this.a.aq = this.a.D | this.a.aq;
        this.a.aq = this.a.at ^ this.a.aq;
        this.a.bx = this.a.aq ^ this.a.bx;
        this.a.aA = this.a.bx ^ this.a.aA;
        this.a.bx = this.a.ct ^ this.a.D;
        this.a.bV = this.a.bx ^ this.a.bV;
        this.a.cC &= ~this.a.D;
        this.a.cC = this.a.aU ^ this.a.cC;
        this.a.cC = this.a.L & (~this.a.cC);
        this.a.aU = this.a.aQ & (~this.a.D);
        this.a.aU = this.a.cq ^ this.a.aU;
        this.a.aY = this.a.aU ^ this.a.aY;
        this.a.aY = this.a.ab & this.a.aY;
        this.a.av = this.a.aU ^ this.a.av;
        this.a.aQ &= ~this.a.D;
        this.a.aQ = this.a.T & (~this.a.aQ);
        this.a.aQ = this.a.bx ^ this.a.aQ;
        this.a.bh = this.a.D & this.a.bh;
        this.a.bh = this.a.ar ^ this.a.bh;
        this.a.ar = this.a.T | this.a.D;
        this.a.aY = this.a.ar ^ this.a.aY;
        this.a.af = this.a.D | this.a.af;
        this.a.af = this.a.aJ ^ this.a.af;
        this.a.af = this.a.L & this.a.af;
        this.a.af = this.a.bh ^ this.a.af;
        this.a.aJ = this.a.D & this.a.aJ;
        this.a.aJ = this.a.au ^ this.a.aJ;
        this.a.aJ = this.a.L & (~this.a.aJ);
        this.a.aJ = this.a.bA ^ this.a.aJ;
        this.a.bA = this.a.cq & (~this.a.D);
        this.a.bA = this.a.ct ^ this.a.bA;
        this.a.bA &= ~this.a.T;
        this.a.bA = this.a.ca ^ this.a.bA;
        this.a.bA = this.a.ab & (~this.a.bA);
        this.a.bR = this.a.D & this.a.bR;
        this.a.bR = this.a.bY ^ this.a.bR;
        this.a.cC = this.a.bR ^ this.a.cC;
        this.a.ba = this.a.D & (~this.a.ba);
        this.a.ba = this.a.bJ ^ this.a.ba;
        this.a.cA = this.a.ba ^ this.a.cA;
        this.a.ba = this.a.at & (~this.a.D);
        this.a.ba = this.a.aX ^ this.a.ba;
        this.a.ba &= ~this.a.T;
        this.a.ba = this.a.bx ^ this.a.ba;
        this.a.bA = this.a.ba ^ this.a.bA;
        this.a.ct = this.a.D | this.a.ct;
        this.a.ct = this.a.at ^ this.a.ct;
        this.a.B = this.a.ct ^ this.a.B;
        this.a.B = this.a.ab & (~this.a.B);
        this.a.B = this.a.bV ^ this.a.B;
        // bV = h ^ (h & ~D) reduces to h & D before T and ab are applied.
        this.a.bV = this.a.h & (~this.a.D);
        this.a.bV = this.a.h ^ this.a.bV;
        this.a.bV &= ~this.a.T;
        this.a.bV = this.a.D ^ this.a.bV;
        this.a.bV = this.a.ab & this.a.bV;
        this.a.bV = this.a.av ^ this.a.bV;
        this.a.cq &= ~this.a.D;
        this.a.cq &= this.a.T;
        this.a.cq = this.a.ab & (~this.a.cq);
        this.a.cq = this.a.aQ ^ this.a.cq;
        // aQ ends up as be & aP & ~bC, the same bits that went into aV, now further limited to be.
        this.a.aQ = this.a.aP & (~this.a.bC);
        this.a.aQ = this.a.be & this.a.aQ;
        this.a.cD = this.a.aQ ^ this.a.cD;
        this.a.cD = this.a.cF | this.a.cD;
        this.a.cD = this.a.aV ^ this.a.cD;
        this.a.cD &= ~this.a.bK;
        this.a.aw = this.a.aQ ^ this.a.aw;
        this.a.aw = this.a.cF | this.a.aw;
        this.a.aw = this.a.aH ^ this.a.aw;
        this.a.cD = this.a.aw ^ this.a.cD;
        this.a.x = this.a.cD ^ this.a.x;
        // This is the final step. aN is not read again in this call, so its new value only affects
        // later reads of the state.
        this.a.aN = this.a.H & (~this.a.aN);
    }
}
