/*
 * Inflates the subclass's ViewBinding, sets its root as the content view, then calls initViews and
 * initData in that order, so both can use binding. When logging is disabled the window is marked
 * secure before creation, blocking screenshots and screen recording.
 */
package app.base;

import android.os.Bundle;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import com.hjq.http.EasyConfig;

public abstract class BaseBindingActivity<T extends ViewBinding> extends AppCompatActivity {

    public T binding;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (!EasyConfig.getInstance().isLogEnabled()) {
            //防止用户屏幕录屏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        super.onCreate(savedInstanceState);
        binding = inflateBinding();
        setContentView(binding.getRoot());
        initViews();
        initData();
    }


    public abstract T inflateBinding();

    public abstract void initViews();

    public abstract void initData();

}
