/*
 * Reads a whole UTF-8 stream into one string and turns each "<br>" into a newline.
 */
package app.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

public class TxtReader {
    public static String getTxtString(InputStream inputStream) {
        InputStreamReader reader = new InputStreamReader(inputStream, StandardCharsets.UTF_8);// 字符流读取文件
        BufferedReader bufferedReader = new BufferedReader(reader);

        // 新建 StringBuilder 对象，字符串修改
        StringBuilder stringBuilder = new StringBuilder();

        String text;
        try {
            // readLine drops line terminators, so source lines are joined with no separator. For
            // example, "a<br>b" followed by "c" gives "a\nbc\n".
            while ((text = bufferedReader.readLine()) != null) {
                // 遍历字符串，追加到 StringBuilder 对象中
                stringBuilder.append(text.replace("<br>", "\n"));
            }
            // A single trailing newline is added once after the loop, so even an empty stream
            // returns "\n".
            stringBuilder.append("\n");
        } catch (IOException e) {
            Log.d("TxtReader-->getTxtString-->" + e);
        }

        // 返回字符串
        return stringBuilder.toString();
    }

}
