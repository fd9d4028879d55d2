/*
 * An empty Fragment subclass that gives fragments a shared base.
 */
package com.rallabex.wmenggame.base;

import androidx.fragment.app.Fragment;

public class BaseFragment extends Fragment {

}
