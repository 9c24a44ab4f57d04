/*
 * Immutable step in a search for the cheapest bit encoding: each state extends a chain of CodeNode
 * pieces and records its mode, the length of an open literal run and the bits spent. The add
 * methods return new states, charging mode changes from ModeTables, and isCheaperThan lets callers
 * drop poorer candidates.
 */
package unnamed;

public final class CostState {
    public static final CostState START = new CostState(CodeNode.EMPTY, 0, 0, 0);

    public final int cost;
    public final int length;
    public final CodeNode node;
    public final int state;

    public CostState(CodeNode node, int state, int length, int cost) {
        this.node = node;
        this.state = state;
        this.length = length;
        this.cost = cost;
    }

    public final CostState addLiteral(int position) {
        CodeNode node = this.node;
        int state = this.state;
        int cost = this.cost;

        // States 2 and 4 must latch to state 0 before a literal; each latchTable entry holds its
        // bit cost above bit 16 and its code value below.
        if (state == 2 || state == 4) {
            int[][] ints = ModeTables.latchTable;
            int[] ints2 = ints[state];
            state = 0;
            cost += ints2[0] >> 16;
            node = new BitsNode(node, ints2[0] & 65535, ints2[0] >> 16);
        }

        int length = this.length;
        int newLength = length + 1;
        // The 1st and 32nd literals of a run cost 18 bits, the 63rd costs 9, and all others 8;
        // e.g. three literals from an empty run cost 18+8+8 = 34.
        int cost2 = cost + (length == 0 || length == 31 ? 18 : length == 62 ? 9 : 8);
        CostState costState = new CostState(node, state, newLength, cost2);
        // A run is closed as soon as it holds 2078 literals.
        if (newLength == 2078) {
            return costState.closeRun(position + 1);
        }
        return costState;
    }

    public final CostState addMatch(int state, int distance) {
        int cost = this.cost;
        CodeNode node = this.node;
        int matchCode = this.state;

        if (state != matchCode) {
            int[][] ints = ModeTables.latchTable;
            int cost2 = cost + (ints[matchCode][state] >> 16);
            node = new BitsNode(node, ints[matchCode][state] & 65535, ints[matchCode][state] >> 16);
            cost = cost2;
        }

        int cost3 = cost + (state == 2 ? 4 : 5);
        CodeNode matchNode = new BitsNode(node, distance, cost3 - cost);
        return new CostState(matchNode, state, 0, cost3);
    }

    public final CostState addShortMatch(int state, int distance) {
        int cost;
        int matchCode = this.state;
        int cost2 = this.cost;

        // Shifting costs 4 bits from state 2, else 5, plus 5 for the value; the mode stays the
        // same afterwards.
        cost = cost2 + (matchCode == 2 ? 4 : 5) + 5;

        int[][] ints2 = ModeTables.shiftTable;
        CodeNode node = this.node;
        CodeNode shiftNode = new BitsNode(node, ints2[matchCode][state], cost - cost2 - 5);

        return new CostState(new BitsNode(shiftNode, distance, 5), matchCode, 0, cost);
    }

    public final CostState closeRun(int position) {
        int length = this.length;

        if (length == 0) return this;

        CodeNode node = this.node;
        // The run's bits were already charged in addLiteral, so the cost is unchanged here.
        CodeNode lengthNode = new ByteRunNode(node, position - length, length);

        return new CostState(lengthNode, this.state, 0, this.cost);
    }

    public final boolean isCheaperThan(CostState costState) {
        int state = ModeTables.latchTable[this.state][costState.state] >> 16;
        int newCost = this.cost + state;
        // e.g. cost 100 with latch cost 5 against a state costing 110 that has an open run this
        // one lacks: 100+5+10 = 115 > 110, so false.
        if (costState.length > 0 && (this.length == 0 || this.length > costState.length)) {
            int costToClose = 10;
            newCost = newCost + costToClose;
        }
        return newCost <= costState.cost;
    }

    @Override
    public final String toString() {
        return String.format("%s bits=%d bytes=%d", ModeTables.modeNames[this.state], this.cost, this.length);
    }
}
