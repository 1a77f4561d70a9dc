/*
 * Hosts the about fragment in a container built in code. A fragment lifecycle callback then
 * reveals that fragment's back arrow and makes it close this activity.
 */
package com.dormetix.yingshidq.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.dormetix.yingshidq.R;
import com.dormetix.yingshidq.ui.fragment.AboutUsFragment;

/**
 * The about page on its own (from the home and classify about icons); its back arrow closes it.
 */
public class AboutUsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        // The container comes from no layout, so it needs a generated id before a fragment
        // transaction can target it.
        container.setId(View.generateViewId());
        setContentView(container);
        // The callback fires once the fragment's view exists, so the arrow is shown and wired
        // before the page is drawn; false leaves nested child fragments unwatched.
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewCreated(@NonNull FragmentManager fm, @NonNull Fragment f, @NonNull View v, Bundle state) {
                View back = v.findViewById(R.id.iv_back);
                back.setVisibility(View.VISIBLE);
                back.setOnClickListener(view -> finish());
            }
        }, false);
        getSupportFragmentManager().beginTransaction().add(container.getId(), new AboutUsFragment()).commit();
    }
}
