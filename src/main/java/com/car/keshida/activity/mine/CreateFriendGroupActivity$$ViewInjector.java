/*
 * Binds the six views of CreateFriendGroupActivity from its layout on inject and clears them on
 * reset.
 */
package com.car.keshida.activity.mine;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.car.keshida.R;
import com.car.keshida.view.ComentTitle;

public class CreateFriendGroupActivity$$ViewInjector<T extends CreateFriendGroupActivity> implements ButterKnife.Injector<T> {

    /**
     * Looks up each view by id, throwing if one is missing, and casts it to its field's type: the
     * title, the two count labels, the name and intro inputs, and the share checkbox.
     */
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title, "field 'comentTitle'");
        target.comentTitle = finder.castView(view, R.id.title, "field 'comentTitle'");
        view = finder.findRequiredView(source, R.id.tv_num_notice, "field 'tvNumberNotice'");
        target.tvNumberNotice = finder.castView(view, R.id.tv_num_notice, "field 'tvNumberNotice'");
        view = finder.findRequiredView(source, R.id.tv_num, "field 'tvNumber'");
        target.tvNumber = finder.castView(view, R.id.tv_num, "field 'tvNumber'");
        view = finder.findRequiredView(source, R.id.et_group_name, "field 'groupName'");
        target.groupName = finder.castView(view, R.id.et_group_name, "field 'groupName'");
        view = finder.findRequiredView(source, R.id.et_intro, "field 'intro'");
        target.intro = finder.castView(view, R.id.et_intro, "field 'intro'");
        view = finder.findRequiredView(source, R.id.cb_share, "field 'isShare'");
        target.isShare = finder.castView(view, R.id.cb_share, "field 'isShare'");
    }

    /**
     * Nulls all six fields so the activity holds no views after unbinding.
     */
    @Override
    public void reset(T target) {
        target.comentTitle = null;
        target.tvNumberNotice = null;
        target.tvNumber = null;
        target.groupName = null;
        target.intro = null;
        target.isShare = null;
    }
}
