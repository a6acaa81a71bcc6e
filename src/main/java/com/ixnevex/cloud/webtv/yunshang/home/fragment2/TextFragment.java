/*
 * A minimal fragment that only inflates the fragment_text layout without attaching it to the
 * container; the home presenter uses it as the placeholder tab for menu types it does not map.
 */
package com.ixnevex.cloud.webtv.yunshang.home.fragment2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ixnevex.cloud.webtv.yunshang.R;

public class TextFragment extends Fragment {
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_text, container, false);
    }
}
