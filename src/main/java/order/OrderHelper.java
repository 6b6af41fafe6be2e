package order;

import android.content.Context;
import android.util.Base64;

import com.bradanix.tool.R;
import com.bradanix.tool.base.BaseApplication;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

import app.util.Log;

/**
 * Builds and signs an Alipay order from the merchant strings {@code partner}, {@code seller} and
 * {@code rsa_private}. The pay screens and HomeActivity reach it only when all three are set.
 */
public class OrderHelper {

    public static String buildOrderInfo(String subject, String body, String price) {
        Context context = BaseApplication.getInstance();
        return "partner=\"" + context.getString(R.string.partner) + "\""
                + "&seller_id=\"" + context.getString(R.string.seller) + "\""
                + "&subject=\"" + subject + "\""
                + "&body=\"" + body + "\""
                + "&total_fee=\"" + price + "\"";
    }

    /**
     * SHA1withRSA over the UTF-8 bytes with the PKCS#8 key in {@code rsa_private}, Base64 encoded;
     * "" when the key cannot be used.
     */
    public static String sign(String content) {
        try {
            byte[] key = Base64.decode(BaseApplication.getInstance().getString(R.string.rsa_private), Base64.DEFAULT);
            PrivateKey privateKey = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(key));
            Signature signature = Signature.getInstance("SHA1withRSA");
            signature.initSign(privateKey);
            signature.update(content.getBytes("UTF-8"));
            return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
        } catch (Exception e) {
            Log.error("OrderHelper-->sign-->" + e);
            return "";
        }
    }

    public static String getSignType() {
        return "sign_type=\"RSA\"";
    }
}
