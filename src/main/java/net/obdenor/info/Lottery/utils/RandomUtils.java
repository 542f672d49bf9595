/*
 * Draws len distinct random ints in [min, max) and returns them sorted ascending; a map of the
 * values already drawn rejects repeats by redrawing.
 */
package net.obdenor.info.Lottery.utils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Random;

public class RandomUtils {

    private static Random rd = new Random(System.currentTimeMillis());

    public static int[] randomDistinctInts(int max, int min, int len) {
        int[] result = new int[len];
        HashMap<Integer, Integer> map = new HashMap<>();
        for (int i = 0; i < result.length; i++) {
            // nextInt(max - min) + min includes min and excludes max, so max must exceed min; e.g.
            // (36, 1, 5) picks five of 1..35.
            int randomNum = rd.nextInt(max - min) + min;
            if (i != 0) {
                while (map.get(randomNum) != null) {
                    randomNum = rd.nextInt(max - min) + min;
                }
            }
            result[i] = randomNum;
            map.put(randomNum, randomNum);
        }
        Arrays.sort(result);
        return result;
    }
}
