package app.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SystemUtilsTest {

    /**
     * The counter is the field before the first colon, as saveNumberInfo writes it.
     */
    @Test
    public void numberInfo_readsBackTheSavedCounter() {
        SystemUtils.saveNumberInfo("3", "x");
        assertEquals(3, SystemUtils.getNumberInfo());
    }
}
