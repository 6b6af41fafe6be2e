/*
 * Makes a standard short toast, then swaps its view for the inflated custom layout with the
 * message set before showing it.
 */
package toast;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.bradanix.tool.R;

/**
 * Shows a short toast in the app's own toast view.
 */
public class ToastHelper {

    public static void showToast(Context context, String message) {
        Toast toast = Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT);
        // Inflated with no parent, since a toast view has none.
        View view = LayoutInflater.from(context).inflate(R.layout.view_tool_toast, null);
        ((TextView) view.findViewById(R.id.tv_tool_toast)).setText(message);
        toast.setView(view);
        toast.show();
    }
}
