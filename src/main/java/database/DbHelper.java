package database;

import android.content.Context;

import com.bradanix.tool.R;
import com.bradanix.tool.bean.TestSubjectBean;
import com.bradanix.tool.bean.TestUserBean;

import app.database.UserHelper;

import java.util.List;

/**
 * The other version's store for PsychActivity and UserListActivity: users go to UserHelper, and
 * the two subjects are built from the personality and psychology card strings.
 */
public class DbHelper {

    private final Context context;

    public DbHelper(Context context) {
        this.context = context;
    }

    /**
     * "2" gives the psychology subject (tid 2); any other id, null included, the personality one.
     */
    public TestSubjectBean getSubject(String id) {
        TestSubjectBean subject = new TestSubjectBean();
        if ("2".equals(id)) {
            subject.tid = 2;
            subject.title = context.getString(R.string.tv_psychology);
            subject.description = context.getString(R.string.tv_psychology_desc);
            subject.subjectNum = context.getString(R.string.tv_psychology_total);
        } else {
            subject.title = context.getString(R.string.tv_personality);
            subject.description = context.getString(R.string.tv_personality_desc);
            subject.subjectNum = context.getString(R.string.tv_personality_total);
        }
        return subject;
    }

    public TestUserBean findUser(String name) {
        return UserHelper.queryUserByName(name);
    }

    public void addUser(String name, String sex) {
        UserHelper.insertUser(name, sex);
    }

    public List<TestUserBean> getUsers() {
        return UserHelper.queryAllUser();
    }

    public List<TestUserBean> searchUsers(String key) {
        return UserHelper.queryUserByKey(key);
    }
}
