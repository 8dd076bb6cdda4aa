/*
 * An activity that builds a vertical layout in code, with name and password fields prefilled from
 * SessionStore and login, register and quick-login buttons. Below them sit a new-password field
 * and a change button. Click listeners check the trimmed input and start LoginTask, RegisterTask,
 * QuickLoginTask or ChangePasswordTask with this activity. onLoginSuccess then reads the session
 * held in ChannelConfig.config and posts a LoginCallbackInfo to the handler and what that
 * showLoginView stored on the SDK manager. Nothing is sent when a check fails; a toast explains
 * why.
 */
package cn.solvario.sdk;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import cn.solvario.sdk.api.SdkUtil;
import cn.solvario.sdk.model.ApiResponse;
import cn.solvario.sdk.model.Session;
import cn.solvario.sdk.model.SessionStore;

/**
 * The login view: sign in with name and password, register, quick login, or change the password
 * of the signed-in account. The last account shows in the fields.
 */
public class LoginActivity extends Activity {
    SessionStore accountStore;
    Handler handler = new Handler();
    EditText username;
    EditText password;
    EditText newPassword;
    Button loginButton;
    Button registerButton;
    Button quickLoginButton;
    Button changePasswordButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The store is read once here, so the fields show the account stored when the view was
        // created.
        accountStore = SessionStore.getInstance(this);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        // Views appear in call order, so the new-password field sits below the three account
        // buttons.
        username = addField(layout, "用户名", InputType.TYPE_CLASS_TEXT);
        username.setText(accountStore.getUsername());
        // Combining the text class with the password variation hides the typed characters.
        password = addField(layout, "密码", InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        password.setText(accountStore.getPassword());
        loginButton = addButton(layout, "登录");
        registerButton = addButton(layout, "注册");
        quickLoginButton = addButton(layout, "快速登录");
        newPassword = addField(layout, "新密码", InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        changePasswordButton = addButton(layout, "修改密码");
        setContentView(layout);

        loginButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Login and register share one check: neither task starts unless both trimmed
                // fields have text. Example: a name of only spaces trims to "" and shows the
                // toast.
                if (hasAccount()) {
                    new LoginTask(LoginActivity.this, LoginActivity.this, text(username), text(password)).execute();
                }
            }
        });
        registerButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (hasAccount()) {
                    new RegisterTask(LoginActivity.this, LoginActivity.this, text(username), text(password)).execute();
                }
            }
        });
        quickLoginButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Quick login needs no input and always starts its task.
                new QuickLoginTask(LoginActivity.this, LoginActivity.this).execute();
            }
        });
        changePasswordButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // the change goes to the signed-in account
                if (ChannelConfig.config == null || !ChannelConfig.initialized) {
                    showToast("请先登录");
                } else if (text(newPassword).length() == 0) {
                    showToast("请输入新密码");
                } else {
                    // The trimmed new password is passed, so leading or trailing spaces never
                    // reach the task.
                    new ChangePasswordTask(LoginActivity.this, LoginActivity.this, text(newPassword)).execute();
                }
            }
        });
    }

    /**
     * Added to the layout in call order and returned so the caller keeps a reference.
     */
    private EditText addField(LinearLayout layout, String hint, int inputType) {
        EditText field = new EditText(this);
        field.setHint(hint);
        field.setInputType(inputType);
        layout.addView(field);
        return field;
    }

    private Button addButton(LinearLayout layout, String label) {
        Button button = new Button(this);
        button.setText(label);
        layout.addView(button);
        return button;
    }

    private static String text(EditText field) {
        // Trimmed, so a field holding only spaces counts as empty in every check.
        return field.getText().toString().trim();
    }

    private boolean hasAccount() {
        // Either empty field shows the same toast and returns false.
        if (text(username).length() == 0 || text(password).length() == 0) {
            showToast("请输入用户名和密码");
            return false;
        }
        return true;
    }

    void showToast(String message) {
        SdkUtil.showToast(this, message);
    }

    /**
     * Sends the signed-in account to the handler that the game gave showLoginView.
     */
    static void onLoginSuccess(LoginActivity activity, ApiResponse response) {
        SolvarioSDKManager manager = SolvarioSDKManager.instance;
        Session session = ChannelConfig.config;
        // Returns without a message if the SDK manager was never created, showLoginView gave no
        // handler, or no session is stored.
        if (manager == null || manager.loginHandler == null || session == null) {
            return;
        }
        LoginCallbackInfo info = new LoginCallbackInfo();
        // The values are copied field by field, so the receiver gets its own object rather than
        // the session.
        info.userId = session.userId;
        info.userName = session.userName;
        info.timestamp = session.timestamp;
        info.sign = session.sign;
        // obtainMessage(what, obj) puts info in msg.obj, and the message is delivered on the
        // handler's own thread.
        manager.loginHandler.sendMessage(manager.loginHandler.obtainMessage(manager.loginWhat, info));
    }
}
