package price;

import android.text.TextUtils;

import app.payment.AmountHelper;
import app.util.Constants;

/**
 * The price the pay screens show and order: the stored server amount, else Constants.PAY_MONEY.
 */
public class PriceConfig {

    public static String getPrice() {
        String amount = AmountHelper.queryAliPayAmount();
        return TextUtils.isEmpty(amount) ? Constants.PAY_MONEY : amount;
    }
}
