package com.cs.frozengoods.util;

import androidx.fragment.app.Fragment;

/**
 * Common base of the app's fragments. Each subclass inflates and binds its own view.
 */
public class BaseFragment extends Fragment {
}
