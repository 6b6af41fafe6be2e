/*
 * Turns a map of per-key standard scores into seven category scores from 1 to 10. Each category is
 * a weighted sum: some keys count once, some twice, and some are reversed as 11 minus the score,
 * so a 1 counts like a 10. Each sum is matched against a ladder of upper bounds, and the band
 * number is stored under a label read from string resources. Every key is unboxed directly, so a
 * missing key throws NullPointerException; a map such as StandardScoreConverter returns supplies
 * all the keys read here.
 */
package app.scoring;

import app.util.SystemUtils;

import com.bradanix.tool.R;

import java.util.HashMap;
import java.util.Map;

public class CategoryScoreCalculator {

    /**
     * 计算类别分
     *
     * @param standardMap 标准分结果
     * @return 类别结果
     */
    public static Map<String, Integer> calculate(Map<String, Integer> standardMap) {
        Map<String, Integer> resultMap = new HashMap<>();
        // Sums below the lowest band fall outside every band and map to 10.
        int s1 = 0;
        // Six terms, each from 1 to 10 when inputs are in that range, so the sum runs from 6 to
        // 60; with every score at 5 it is 20 plus 6 plus 6, giving 32.
        s1 += standardMap.get("B");
        s1 += standardMap.get("C");
        s1 += standardMap.get("G");
        s1 += standardMap.get("Q3");
        s1 += 11 - standardMap.get("A");
        s1 += 11 - standardMap.get("F");
        int rs1;
        // The first bound equals the smallest possible sum; above it band 1 reaches 21 and each
        // later band is 3 wide, so 32 falls in 31–33 and gives 5.
        if (s1 < 6)
            rs1 = 10;
        else if (s1 <= 21)
            rs1 = 1;
        else if (s1 <= 24)
            rs1 = 2;
        else if (s1 <= 27)
            rs1 = 3;
        else if (s1 <= 30)
            rs1 = 4;
        else if (s1 <= 33)
            rs1 = 5;
        else if (s1 <= 36)
            rs1 = 6;
        else if (s1 <= 39)
            rs1 = 7;
        else if (s1 <= 42)
            rs1 = 8;
        else if (s1 <= 45)
            rs1 = 9;
        else
            rs1 = 10;
        // The key is resource text, so the result's keys follow the app's language and a category
        // must be looked up by the same resource string.
        resultMap.put(SystemUtils.getString(R.string.tv_tec), rs1);
        int s2 = 0;
        // Doubled keys count as two terms, making ten terms and a floor of 10 for the lowest
        // bound; with all scores at 5 the sum is 10 + 10 + 25 + 6 = 51, which lands in 51–55, band
        // 5.
        s2 += standardMap.get("M") * 2;
        s2 += standardMap.get("I") * 2;
        s2 += standardMap.get("B");
        s2 += standardMap.get("E");
        s2 += standardMap.get("F");
        s2 += standardMap.get("Q1");
        s2 += standardMap.get("Q2");
        s2 += 11 - standardMap.get("G");
        int rs2;
        if (s2 < 10)
            rs2 = 10;
        else if (s2 <= 35)
            rs2 = 1;
        else if (s2 <= 40)
            rs2 = 2;
        else if (s2 <= 45)
            rs2 = 3;
        else if (s2 <= 50)
            rs2 = 4;
        else if (s2 <= 55)
            rs2 = 5;
        else if (s2 <= 60)
            rs2 = 6;
        else if (s2 <= 65)
            rs2 = 7;
        else if (s2 <= 70)
            rs2 = 8;
        else if (s2 <= 75)
            rs2 = 9;
        else
            rs2 = 10;
        resultMap.put(SystemUtils.getString(R.string.tv_art), rs2);
        int s3 = 0;
        // Same six-term shape and ladder as the first category, with H added and Q4 reversed in
        // place of reversed A and F; all fives give 25 + 6 = 31, band 5.
        s3 += standardMap.get("B");
        s3 += standardMap.get("G");
        s3 += standardMap.get("Q3");
        s3 += standardMap.get("C");
        s3 += standardMap.get("H");
        s3 += 11 - standardMap.get("Q4");
        int rs3;
        if (s3 < 6)
            rs3 = 10;
        else if (s3 <= 21)
            rs3 = 1;
        else if (s3 <= 24)
            rs3 = 2;
        else if (s3 <= 27)
            rs3 = 3;
        else if (s3 <= 30)
            rs3 = 4;
        else if (s3 <= 33)
            rs3 = 5;
        else if (s3 <= 36)
            rs3 = 6;
        else if (s3 <= 39)
            rs3 = 7;
        else if (s3 <= 42)
            rs3 = 8;
        else if (s3 <= 45)
            rs3 = 9;
        else
            rs3 = 10;
        resultMap.put(SystemUtils.getString(R.string.tv_edu), rs3);
        int s4 = 0;
        // Three doubled terms and seven single ones give a floor of 13 and a ceiling of 130; all
        // fives give 10 + 12 + 12 + 25 + 12 = 71, which falls in 68–72, band 5.
        s4 += standardMap.get("B") * 2;
        s4 += (11 - standardMap.get("A")) * 2;
        s4 += (11 - standardMap.get("F")) * 2;
        s4 += standardMap.get("C");
        s4 += standardMap.get("E");
        s4 += standardMap.get("H");
        s4 += standardMap.get("Q1");
        s4 += standardMap.get("Q2");
        s4 += 11 - standardMap.get("O");
        s4 += 11 - standardMap.get("N");
        int rs4;
        if (s4 < 13)
            rs4 = 10;
        else if (s4 <= 52)
            rs4 = 1;
        else if (s4 <= 57)
            rs4 = 2;
        else if (s4 <= 62)
            rs4 = 3;
        else if (s4 <= 67)
            rs4 = 4;
        else if (s4 <= 72)
            rs4 = 5;
        else if (s4 <= 77)
            rs4 = 6;
        else if (s4 <= 82)
            rs4 = 7;
        else if (s4 <= 87)
            rs4 = 8;
        else if (s4 <= 92)
            rs4 = 9;
        else
            rs4 = 10;
        resultMap.put(SystemUtils.getString(R.string.tv_res), rs4);
        int s5 = 0;
        // Nine terms, so the floor is 9, and bands after the first are 4 wide; all fives give 10 +
        // 10 + 15 + 12 = 47, in 46–49, band 5.
        s5 += standardMap.get("A") * 2;
        s5 += standardMap.get("F") * 2;
        s5 += standardMap.get("G");
        s5 += standardMap.get("N");
        s5 += standardMap.get("Q3");
        s5 += 11 - standardMap.get("E");
        s5 += 11 - standardMap.get("Q4");
        int rs5;
        if (s5 < 9)
            rs5 = 10;
        else if (s5 <= 33)
            rs5 = 1;
        else if (s5 <= 37)
            rs5 = 2;
        else if (s5 <= 41)
            rs5 = 3;
        else if (s5 <= 45)
            rs5 = 4;
        else if (s5 <= 49)
            rs5 = 5;
        else if (s5 <= 53)
            rs5 = 6;
        else if (s5 <= 57)
            rs5 = 7;
        else if (s5 <= 61)
            rs5 = 8;
        else if (s5 <= 65)
            rs5 = 9;
        else
            rs5 = 10;
        resultMap.put(SystemUtils.getString(R.string.tv_ser), rs5);
        int s6 = 0;
        // Twelve terms with no reversed key; all fives give 30 + 30 = 60, which falls in 58–62 and
        // yields band 4, one below the other categories for the same input.
        s6 += standardMap.get("C") * 2;
        s6 += standardMap.get("G") * 2;
        s6 += standardMap.get("Q3") * 2;
        s6 += standardMap.get("B");
        s6 += standardMap.get("E");
        s6 += standardMap.get("H");
        s6 += standardMap.get("N");
        s6 += standardMap.get("Q1");
        s6 += standardMap.get("Q2");
        int rs6;
        if (s6 < 12)
            rs6 = 10;
        else if (s6 <= 47)
            rs6 = 1;
        else if (s6 <= 52)
            rs6 = 2;
        else if (s6 <= 57)
            rs6 = 3;
        else if (s6 <= 62)
            rs6 = 4;
        else if (s6 <= 67)
            rs6 = 5;
        else if (s6 <= 72)
            rs6 = 6;
        else if (s6 <= 77)
            rs6 = 7;
        else if (s6 <= 82)
            rs6 = 8;
        else if (s6 <= 87)
            rs6 = 9;
        else
            rs6 = 10;
        resultMap.put(SystemUtils.getString(R.string.tv_man), rs6);
        int s7 = 0;
        // Four doubled keys plus E and reversed O make ten terms; all fives give 40 + 5 + 6 = 51,
        // band 5.
        s7 += standardMap.get("F") * 2;
        s7 += standardMap.get("N") * 2;
        s7 += standardMap.get("H") * 2;
        s7 += standardMap.get("A") * 2;
        s7 += standardMap.get("E");
        s7 += 11 - standardMap.get("O");
        int rs7;
        if (s7 < 10)
            rs7 = 10;
        else if (s7 <= 35)
            rs7 = 1;
        else if (s7 <= 40)
            rs7 = 2;
        else if (s7 <= 45)
            rs7 = 3;
        else if (s7 <= 50)
            rs7 = 4;
        else if (s7 <= 55)
            rs7 = 5;
        else if (s7 <= 60)
            rs7 = 6;
        else if (s7 <= 65)
            rs7 = 7;
        else if (s7 <= 70)
            rs7 = 8;
        else if (s7 <= 75)
            rs7 = 9;
        else
            rs7 = 10;
        resultMap.put(SystemUtils.getString(R.string.tv_soc), rs7);
        // Seven entries, unless two labels resolve to the same text, in which case the later put
        // replaces the earlier one.
        return resultMap;
    }
}
