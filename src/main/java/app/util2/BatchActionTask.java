package app.util2;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import app.adapter.NameEditAdapter;
import app.callback.ResultCallback;
import app.model.Option;
import app.model.Contact;
import app.session.AppConfig2;
import app.session.SessionManager;

/**
 * 按类型执行两种操作的Runnable：
 * 保存绑定的手机号信息，或处理名称编辑器的时间选择事件
 */
public final class BatchActionTask implements Runnable {
    /**
     * 标识当前任务类型的整数值
     * 不同的值对应不同的处理分支
     */
    public final int ordinal;

    /**
     * 任务执行所需的主数据对象
     * 类型0时为JSONObject，其他类型为NameEditAdapter
     */
    public final Object target;

    /**
     * 任务执行所需的整数参数
     * 类型0时写入用户信息，其他类型为位置
     */
    public final int count;

    /**
     * 任务执行所需的辅助数据
     * 类型0时为ResultCallback，其他类型为Option
     */
    public final Object elem;

    /**
     * 构造函数
     *
     * @param count 任务执行所需的整数参数
     * @param index 标识当前任务类型的整数值
     * @param target 任务执行所需的主数据对象
     * @param elem 任务执行所需的辅助数据
     */
    public BatchActionTask(int count, int index, Object target, Object elem) {
        this.ordinal = index;
        this.target = target;
        this.count = count;
        this.elem = elem;
    }

    /**
     * 实现Runnable接口的run方法
     * 根据任务类型执行相应的操作
     *
     * 支持两种类型的操作：
     * 0. 保存用户信息并触发回调成功
     * 其他. 处理名称编辑器的时间选择事件
     */
    @Override
    public final void run() {
        // The ordinal decides how target and elem are cast. 0 needs a JSONObject and a
        // ResultCallback, and any other value needs a NameEditAdapter and an Option. A mismatched
        // pair throws ClassCastException here, when run executes.
        switch (ordinal) {
            case 0:
                // 保存用户信息并触发回调成功
                JSONObject root = (JSONObject) target;
                ResultCallback callback = (ResultCallback) elem;
                try {
                    // A missing "data" or "mobile" key throws JSONException before the session is
                    // touched. Nothing is written or persisted, the dialog is hidden and the
                    // callback does not run.
                    JSONObject data = root.getJSONObject("data");
                    String mobile = data.getString("mobile");

                    // 将分数、手机号和排名信息保存到会话中
                    SessionManager.getInstance().contact.score = count;
                    SessionManager.getInstance().contact.phone =
                            mobile;
                    SessionManager.getInstance().contact.rank =
                            0;

                    // 更新会话中的用户并持久化保存
                    SessionManager session = SessionManager.getInstance();
                    Contact user = SessionManager.getInstance().contact;
                    // The user is persisted only when a context exists. Otherwise the in-memory
                    // values stay unsaved.
                    if (AppConfig2.getInstance().activity != null && user != null) {
                        session.contact = user;
                        UserPrefs.saveUser(AppConfig2.getInstance().activity, user);
                    }

                    // The dialog is hidden before onSuccess, so the callback runs with it closed.
                    LoadingDialog.getInstance().dismiss();
                    callback.onSuccess(null);
                } catch (JSONException ignored) {
                    LoadingDialog.getInstance().dismiss();
                }
                break;
            default:
                // 处理名称编辑器的时间选择事件
                NameEditAdapter adapter = (NameEditAdapter) target;
                Option option = (Option) elem;
                AppUtils.hideKeyboard(adapter.context, adapter.editText);
                HashMap<String, String> map = new HashMap<>();
                map.put("action", "2");
                // Position is sent as a decimal string, e.g. count 3 becomes "3".
                map.put("position", "" + count);
                long stamp = System.currentTimeMillis();
                // A null or empty option.value falls back to the current time in milliseconds.
                if (null != option.value && !option.value.isEmpty()) {
                    stamp = AppUtils.parseDateToMillis(option.value);
                }
                map.put("defaultTime", stamp + "");
                adapter.listener.onAction(map);
                break;
        }
    }
}
