/*
 * Maps raw counts for sixteen fixed keys onto a 1-to-10 scale, with one lookup ladder per key.
 * Each ladder is a chain of upper bounds checked in order: the first bound at or above the raw
 * value picks the band, and values past the last bound take 10. A key that is absent or maps to
 * null yields 1, the same as a raw 0, so the result always holds all sixteen keys; any other keys
 * are ignored. The returned map is the input CategoryScoreCalculator expects, and that class reads
 * every key here except L.
 */
package app.scoring;

import java.util.HashMap;
import java.util.Map;

public final class StandardScoreConverter {

    /**
     * 原始分转标准分
     *
     * @param map 原始分结果
     * @return 标准分结果
     */
    public static Map<String, Integer> switchToStandard(Map<String, Integer> map) {
        // The input map itself must not be null, since keys are read from it before any check;
        // each value is fetched twice, once for the null test and once to unbox.
        HashMap<String, Integer> resultMap = new HashMap<>();
        // Negative raw scores fall outside every band and map to 10.
        if (map.get("A") != null) {
            // Bands for A are two raw points wide from 0–1 up to 16–17, so a = 8 falls in 8–9 and
            // gives 5; 18 or more gives 10.
            int a = map.get("A");
            int resA;
            if (a < 0)
                resA = 10;
            else if (a <= 1)
                resA = 1;
            else if (a <= 3)
                resA = 2;
            else if (a <= 5)
                resA = 3;
            else if (a <= 7)
                resA = 4;
            else if (a <= 9)
                resA = 5;
            else if (a <= 11)
                resA = 6;
            else if (a <= 13)
                resA = 7;
            else if (a <= 15)
                resA = 8;
            else if (a <= 17)
                resA = 9;
            else
                resA = 10;
            resultMap.put("A", resA);
        }else
            resultMap.put("A",1);
        // After 0–3, every raw value from 4 to 11 is its own band, so b = 7 gives 5 and b = 12 or
        // more gives 10.
        if (map.get("B") != null) {
            int b = map.get("B");
            int resB;
            if (b < 0)
                resB = 10;
            else if (b <= 3)
                resB = 1;
            else if (b == 4)
                resB = 2;
            else if (b == 5)
                resB = 3;
            else if (b == 6)
                resB = 4;
            else if (b == 7)
                resB = 5;
            else if (b == 8)
                resB = 6;
            else if (b == 9)
                resB = 7;
            else if (b == 10)
                resB = 8;
            else if (b == 11)
                resB = 9;
            else
                resB = 10;
            resultMap.put("B", resB);
        }else
            resultMap.put("B",1);
        // C starts with a wide 0–7 band and has one three-point band, 16–18, so c = 17 gives 6; 23
        // alone is band 9 and 24 or more is 10.
        if (map.get("C") != null) {
            int c = map.get("C");
            int resC;
            if (c < 0)
                resC = 10;
            else if (c <= 7)
                resC = 1;
            else if (c <= 9)
                resC = 2;
            else if (c <= 11)
                resC = 3;
            else if (c <= 13)
                resC = 4;
            else if (c <= 15)
                resC = 5;
            else if (c <= 18)
                resC = 6;
            else if (c <= 20)
                resC = 7;
            else if (c <= 22)
                resC = 8;
            else if (c == 23)
                resC = 9;
            else
                resC = 10;
            resultMap.put("C", resC);
        }else
            resultMap.put("C",1);
        // E mixes single-value bands (9 gives 4, 18 gives 9) with two-point ones; e = 10 falls in
        // 10–11 and gives 5.
        if (map.get("E") != null) {
            int e = map.get("E");
            int resE;
            if (e < 0)
                resE = 10;
            else if (e <= 4)
                resE = 1;
            else if (e <= 6)
                resE = 2;
            else if (e <= 8)
                resE = 3;
            else if (e == 9)
                resE = 4;
            else if (e <= 11)
                resE = 5;
            else if (e <= 13)
                resE = 6;
            else if (e <= 15)
                resE = 7;
            else if (e <= 17)
                resE = 8;
            else if (e == 18)
                resE = 9;
            else
                resE = 10;
            resultMap.put("E", resE);
        }else
            resultMap.put("E",1);
        // F has a three-point band 11–13, so f = 12 gives 6, while 4 alone is band 2; 20 or more
        // gives 10.
        if (map.get("F") != null) {
            int f = map.get("F");
            int resF;
            if (f < 0)
                resF = 10;
            else if (f <= 3)
                resF = 1;
            else if (f == 4)
                resF = 2;
            else if (f <= 6)
                resF = 3;
            else if (f <= 8)
                resF = 4;
            else if (f <= 10)
                resF = 5;
            else if (f <= 13)
                resF = 6;
            else if (f <= 15)
                resF = 7;
            else if (f <= 17)
                resF = 8;
            else if (f <= 19)
                resF = 9;
            else
                resF = 10;
            resultMap.put("F", resF);
        }else
            resultMap.put("F",1);
        // G begins with 0–6 and has single-value bands at 9, 14, 17 and 18, so g = 14 gives 6 and
        // g = 15 gives 7.
        if (map.get("G") != null) {
            int g = map.get("G");
            int resG;
            if (g < 0)
                resG = 10;
            else if (g <= 6)
                resG = 1;
            else if (g <= 8)
                resG = 2;
            else if (g == 9)
                resG = 3;
            else if (g <= 11)
                resG = 4;
            else if (g <= 13)
                resG = 5;
            else if (g == 14)
                resG = 6;
            else if (g <= 16)
                resG = 7;
            else if (g == 17)
                resG = 8;
            else if (g == 18)
                resG = 9;
            else
                resG = 10;
            resultMap.put("G", resG);
        }else
            resultMap.put("G",1);
        // H has three-point bands 8–10 and 16–18; h = 9 gives 5, h = 17 gives 8, and 21 or more
        // gives 10.
        if (map.get("H") != null) {
            int h = map.get("H");
            int resH;
            if (h < 0)
                resH = 10;
            else if (h <= 2)
                resH = 1;
            else if (h == 3)
                resH = 2;
            else if (h <= 5)
                resH = 3;
            else if (h <= 7)
                resH = 4;
            else if (h <= 10)
                resH = 5;
            else if (h <= 13)
                resH = 6;
            else if (h <= 15)
                resH = 7;
            else if (h <= 18)
                resH = 8;
            else if (h <= 20)
                resH = 9;
            else
                resH = 10;
            resultMap.put("H", resH);
        }else
            resultMap.put("H",1);
        if (map.get("I") != null) {
            int i = map.get("I");
            int resI;
            if (i < 0)
                resI = 10;
            else if (i <= 3)
                resI = 1;
            else if (i <= 5)
                resI = 2;
            else if (i == 6)
                resI = 3;
            else if (i == 7)
                resI = 4;
            else if (i <= 9)
                resI = 5;
            else if (i <= 11)
                resI = 6;
            else if (i <= 13)
                resI = 7;
            else if (i == 14)
                resI = 8;
            else if (i <= 16)
                resI = 9;
            else
                resI = 10;
            resultMap.put("I", resI);
        }else
            resultMap.put("I",1);
        // L is banded like the others even though category scoring does not read it; l = 12 falls
        // in 11–12 and gives 6, and 17 or more gives 10.
        if (map.get("L") != null) {
            int l = map.get("L");
            int resL;
            if (l < 0)
                resL = 10;
            else if (l <= 4)
                resL = 1;
            else if (l <= 6)
                resL = 2;
            else if (l <= 8)
                resL = 3;
            else if (l == 9)
                resL = 4;
            else if (l == 10)
                resL = 5;
            else if (l <= 12)
                resL = 6;
            else if (l == 13)
                resL = 7;
            else if (l <= 15)
                resL = 8;
            else if (l == 16)
                resL = 9;
            else
                resL = 10;
            resultMap.put("L", resL);
        }else
            resultMap.put("L",1);
        // M uses a 0–4 first band, then steady two-point bands, so m = 11 falls in 11–12 and gives
        // 5; 21 or more gives 10.
        if (map.get("M") != null) {
            int m = map.get("M");
            int resM;
            if (m < 0)
                resM = 10;
            else if (m <= 4)
                resM = 1;
            else if (m <= 6)
                resM = 2;
            else if (m <= 8)
                resM = 3;
            else if (m <= 10)
                resM = 4;
            else if (m <= 12)
                resM = 5;
            else if (m <= 14)
                resM = 6;
            else if (m <= 16)
                resM = 7;
            else if (m <= 18)
                resM = 8;
            else if (m <= 20)
                resM = 9;
            else
                resM = 10;
            resultMap.put("M", resM);
        }else
            resultMap.put("M",1);
        // N reaches 10 at a raw 15; n = 9 falls in 9–10 and gives 6, while 11 and 12 are separate
        // bands 7 and 8.
        if (map.get("N") != null) {
            int n = map.get("N");
            int resN;
            if (n < 0)
                resN = 10;
            else if (n <= 2)
                resN = 1;
            else if (n == 3)
                resN = 2;
            else if (n <= 5)
                resN = 3;
            else if (n == 6)
                resN = 4;
            else if (n <= 8)
                resN = 5;
            else if (n <= 10)
                resN = 6;
            else if (n == 11)
                resN = 7;
            else if (n == 12)
                resN = 8;
            else if (n <= 14)
                resN = 9;
            else
                resN = 10;
            resultMap.put("N", resN);
        }else
            resultMap.put("N",1);
        // O has a three-point band 10–12, so o = 11 gives 6; 5 alone is band 3 and 19 or more is
        // 10.
        if (map.get("O") != null) {
            int o = map.get("O");
            int resO;
            if (o < 0)
                resO = 10;
            else if (o <= 2)
                resO = 1;
            else if (o <= 4)
                resO = 2;
            else if (o == 5)
                resO = 3;
            else if (o <= 7)
                resO = 4;
            else if (o <= 9)
                resO = 5;
            else if (o <= 12)
                resO = 6;
            else if (o <= 14)
                resO = 7;
            else if (o <= 16)
                resO = 8;
            else if (o <= 18)
                resO = 9;
            else
                resO = 10;
            resultMap.put("O", resO);
        }else
            resultMap.put("O",1);
        // Q1 starts with 0–5; q1 = 13 falls in 13–14 and gives 7, while 15 and 16 are separate
        // bands 8 and 9.
        if (map.get("Q1") != null) {
            int q1 = map.get("Q1");
            int resQ1;
            if (q1 < 0)
                resQ1 = 10;
            else if (q1 <= 5)
                resQ1 = 1;
            else if (q1 == 6)
                resQ1 = 2;
            else if (q1 == 7)
                resQ1 = 3;
            else if (q1 <= 9)
                resQ1 = 4;
            else if (q1 == 10)
                resQ1 = 5;
            else if (q1 <= 12)
                resQ1 = 6;
            else if (q1 <= 14)
                resQ1 = 7;
            else if (q1 == 15)
                resQ1 = 8;
            else if (q1 == 16)
                resQ1 = 9;
            else
                resQ1 = 10;
            resultMap.put("Q1", resQ1);
        }else
            resultMap.put("Q1",1);
        // Q2 has single-value bands at 4, 13 and 16; q2 = 14 falls in 14–15 and gives 8.
        if (map.get("Q2") != null) {
            int q2 = map.get("Q2");
            int resQ2;
            if (q2 < 0)
                resQ2 = 10;
            else if (q2 <= 3)
                resQ2 = 1;
            else if (q2 == 4)
                resQ2 = 2;
            else if (q2 <= 6)
                resQ2 = 3;
            else if (q2 <= 8)
                resQ2 = 4;
            else if (q2 <= 10)
                resQ2 = 5;
            else if (q2 <= 12)
                resQ2 = 6;
            else if (q2 == 13)
                resQ2 = 7;
            else if (q2 <= 15)
                resQ2 = 8;
            else if (q2 == 16)
                resQ2 = 9;
            else
                resQ2 = 10;
            resultMap.put("Q2", resQ2);
        }else
            resultMap.put("Q2",1);
        // Q3 starts with 0–5; q3 = 17 is its own band and gives 8, and 19 or more gives 10.
        if (map.get("Q3") != null) {
            int q3 = map.get("Q3");
            int resQ3;
            if (q3 < 0)
                resQ3 = 10;
            else if (q3 <= 5)
                resQ3 = 1;
            else if (q3 <= 7)
                resQ3 = 2;
            else if (q3 <= 9)
                resQ3 = 3;
            else if (q3 == 10)
                resQ3 = 4;
            else if (q3 <= 12)
                resQ3 = 5;
            else if (q3 <= 14)
                resQ3 = 6;
            else if (q3 <= 16)
                resQ3 = 7;
            else if (q3 == 17)
                resQ3 = 8;
            else if (q3 == 18)
                resQ3 = 9;
            else
                resQ3 = 10;
            resultMap.put("Q3", resQ3);
        }else
            resultMap.put("Q3",1);
        // Q4 widens toward the top with three-point bands 10–12, 15–17 and 18–20; q4 = 16 gives 7
        // and 23 or more gives 10.
        if (map.get("Q4") != null) {
            int q4 = map.get("Q4");
            int resQ4;
            if (q4 < 0)
                resQ4 = 10;
            else if (q4 <= 3)
                resQ4 = 1;
            else if (q4 <= 5)
                resQ4 = 2;
            else if (q4 <= 7)
                resQ4 = 3;
            else if (q4 <= 9)
                resQ4 = 4;
            else if (q4 <= 12)
                resQ4 = 5;
            else if (q4 <= 14)
                resQ4 = 6;
            else if (q4 <= 17)
                resQ4 = 7;
            else if (q4 <= 20)
                resQ4 = 8;
            else if (q4 <= 22)
                resQ4 = 9;
            else
                resQ4 = 10;
            resultMap.put("Q4", resQ4);
        }else
            resultMap.put("Q4",1);
        // The caller gets a new map; the input map is only read, never changed.
        return resultMap;
    }
}
