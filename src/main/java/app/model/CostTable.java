/*
 * Computes an integer cost for an item from a table of base costs indexed by tier. The tier and a
 * rank come from the item's timing record; the rank picks a set of multipliers and the item's kind
 * picks one of them, with kinds 0 and 1, and kinds 3 and 4, sharing a value. Any input not covered
 * yields 0.
 */
package app.model;

public final class CostTable {
    // Base cost per tier.
    private static final int[] costs = { 0, 90, 117, 150, 195, 264, 360, 450, 540, 690, 870, 1020, 1260, 1500, 1830, 2160, 2580, 3000, 3510, 4080, 4770, 5490, 6330, 7230, 8220, 9390, 10620, 12030, 13530, 15180, 17040, 18960, 21180, 23520, 26100, 28920, 32100, 35400, 39000, 42600, 46800, 51300, 56100, 61200, 66600, 72600, 78600, 85200, 92400, 100200, 108300, 117000, 126000, 135900, 146400, 157200, 168900, 181500, 194400, 208500, 223200, 238800, 255300, 272400, 291000, 309900, 330600, 352200, 374700, 398400, 423600, 449700, 477600, 507000, 537600, 569400, 603300, 638700, 676200, 714900, 756000, 798600, 843300, 890100, 939600, 990900, 1044900, 1101900, 1160400, 1221900, 1540671, 1588312, 1636492, 1685171, 1734307, 1783856, 1833772, 1884007, 1934510, 1985229, 2036111, 2087100, 2138138, 2189167, 2240127, 2290956, 2341591, 2391968, 2442023, 2491689, 2540900, 2589589, 2637688, 2685130, 2731846, 2777769, 2822831, 2866964, 2910101, 2952176, 2993123, 3032878, 3071378, 3108561, 3144366, 3178735, 3211610, 3242937, 3272662, 3300736, 3327110, 3351738, 3374577, 3395588, 3414733, 3431978, 3447292, 3460648, 3472020, 3481388, 3488735, 3494046, 3497310, 3499892, 3502476, 3505062, 3507650, 3510239, 3512830, 3515423 };

    /**
     * Returns 0 for a missing timing record, a tier outside the table, a rank outside 1 to 6 or a
     * kind outside 0 to 4, since cost then keeps its 0.0f start. Otherwise the scaled value is
     * truncated toward zero by the int cast.
     */
    public static int computeCost(Item item) {
        float cost = 0.0f;
        byte kind = item.getKind();
        StatRecord timing = item.getTiming();
        if (timing == null) {
            return 0;
        }
        byte rank = timing.getRank();
        int tier = timing.getTierUnsigned();
        int result = 0;
        // Keeps the array index valid, so an out-of-range tier costs 0 instead of throwing.
        if (tier < 0 || tier >= costs.length) {
            return result;
        }
        switch (rank) {
            case 1:
                switch (kind) {
                    case 0:
                    case 1:
                        cost = costs[tier];
                        break;
                    case 2:
                        cost = (costs[tier] * 2);
                        break;
                    case 3:
                    case 4:
                        // Multiplying before dividing keeps the whole part: at tier 1, where the
                        // entry is 90, 1800 / 3 gives 600. Every entry is below 3.6 million, so
                        // even times 20 the product stays inside int range.
                        cost = ((costs[tier] * 20) / 3);
                        break;
                }
                result = (int) cost;
                break;
            case 2:
                switch (kind) {
                    case 0:
                    case 1:
                        // Integer division runs before the float assignment, so odd entries drop
                        // their half: 117 / 2 gives 58 at tier 2.
                        cost = costs[tier] / 2;
                        break;
                    case 2:
                        cost = costs[tier];
                        break;
                    case 3:
                    case 4:
                        cost = ((costs[tier] * 10) / 3);
                        break;
                }
                result = (int) cost;
                break;
            case 3:
                switch (kind) {
                    case 0:
                    case 1:
                        // Float multipliers apply to the entry and the cast below truncates: at
                        // tier 1, 90 * 0.4f gives 36.
                        cost = (costs[tier] * 0.4f);
                        break;
                    case 2:
                        cost = (costs[tier] * 0.8f);
                        break;
                    case 3:
                    case 4:
                        cost = (costs[tier] * 2);
                        break;
                }
                result = (int) cost;
                break;
            case 4:
                switch (kind) {
                    case 0:
                    case 1:
                        // At tier 1, 90 * 0.23f is about 20.7, which truncates to 20.
                        cost = (costs[tier] * 0.23f);
                        break;
                    case 2:
                        cost = (costs[tier] * 0.45f);
                        break;
                    case 3:
                    case 4:
                        // Evaluated left to right in float: at tier 1, 90 * 4.5f is 405 and 405 /
                        // 3 gives 135.
                        cost = (costs[tier] * 4.5f / 3.0f);
                        break;
                }
                result = (int) cost;
                break;
            case 5:
                switch (kind) {
                    case 0:
                    case 1:
                        cost = (costs[tier] * 0.28f);
                        break;
                    case 2:
                        cost = (costs[tier] * 0.55f);
                        break;
                    case 3:
                    case 4:
                        cost = (costs[tier] * 5.5f / 3.0f);
                        break;
                }
                result = (int) cost;
                break;
            case 6:
                switch (kind) {
                    case 0:
                    case 1:
                        // Both operands are int, so the quarter is truncated before conversion: at
                        // tier 1, 90 / 4 gives 22.
                        cost = costs[tier] / 4;
                        break;
                    case 2:
                        cost = costs[tier] / 2;
                        break;
                    case 3:
                    case 4:
                        cost = ((costs[tier] * 5) / 3);
                        break;
                }
                result = (int) cost;
                break;
        }
        return result;
    }
}
