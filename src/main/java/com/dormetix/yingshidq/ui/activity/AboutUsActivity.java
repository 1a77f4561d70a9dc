package com.dormetix.yingshidq.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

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
        container.setId(View.generateViewId());
        setContentView(container);
        AboutUsFragment fragment = new AboutUsFragment();
        getSupportFragmentManager().beginTransaction().add(container.getId(), fragment).commitNow();
        View back = fragment.requireView().findViewById(R.id.iv_back);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(v -> finish());
    }
}
