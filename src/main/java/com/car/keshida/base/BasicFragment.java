package com.car.keshida.base;

import android.support.v4.app.Fragment;

/**
 * A page of a tabbed screen; its tab title is the "title" argument.
 */
public class BasicFragment extends Fragment {
}
