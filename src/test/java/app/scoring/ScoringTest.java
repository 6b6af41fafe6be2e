/*
 * Checks the two scoring steps together. StandardScoreConverter turns raw factor scores into
 * bands, and CategoryScoreCalculator folds sixteen factor bands into seven category bands keyed by
 * localized category names.
 */
package app.scoring;

import static org.junit.Assert.assertEquals;

import com.bradanix.tool.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ScoringTest {

    private static final String[] FACTORS = {"A", "B", "C", "E", "F", "G", "H", "I", "L", "M", "N",
            "O", "Q1", "Q2", "Q3", "Q4"};
    /**
     * Order matters: assertCategories pairs bands[i] with CATEGORIES[i].
     */
    private static final int[] CATEGORIES = {R.string.tv_tec, R.string.tv_art, R.string.tv_edu,
            R.string.tv_res, R.string.tv_ser, R.string.tv_man, R.string.tv_soc};

    private static Map<String, Integer> all(int value) {
        Map<String, Integer> map = new HashMap<>();
        for (String factor : FACTORS) {
            map.put(factor, value);
        }
        return map;
    }

    /**
     * Categories are looked up by the string each resource resolves to, so result keys are display
     * names. The size check catches extra or missing categories.
     */
    private static void assertCategories(Map<String, Integer> result, int... bands) {
        assertEquals(7, result.size());
        for (int i = 0; i < bands.length; i++) {
            assertEquals(Integer.valueOf(bands[i]), result.get(RuntimeEnvironment.getApplication().getString(CATEGORIES[i])));
        }
    }

    @Test
    public void standard_missingFactorsScoreOne_rawTopOfBankScoresTen() {
        // An empty map gives every factor 1, so a missing factor falls to the lowest band. A raw
        // 24 on every factor maps to 10.
        assertEquals(all(1), StandardScoreConverter.switchToStandard(new HashMap<>()));
        assertEquals(all(10), StandardScoreConverter.switchToStandard(all(24)));
    }

    @Test
    public void categories_lowAndHighProfiles() {
        // Uniform input does not spread every category over 1 to 10. The first category gives 2
        // and 8, and the fourth gives 4 and 6.
        assertCategories(CategoryScoreCalculator.calculate(all(1)), 2, 1, 1, 4, 1, 1, 1);
        assertCategories(CategoryScoreCalculator.calculate(all(10)), 8, 10, 10, 6, 10, 10, 10);
    }
}
