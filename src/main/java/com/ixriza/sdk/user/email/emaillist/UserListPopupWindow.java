package com.ixriza.sdk.user.email.emaillist;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.ixriza.sdk.user.base.model.UserListInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The drop-down list of remembered emails under the email field.
 */
public class UserListPopupWindow extends PopupWindow {

    public UserListPopupWindow(Context context, View anchor, List<UserListInfo> userList, AdapterView.OnItemClickListener listener) {
        super(context);
        List<String> names = new ArrayList<>();
        if (userList != null) {
            for (UserListInfo info : userList) {
                names.add(info.getName());
            }
        }
        ListView listView = new ListView(context);
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener(listener);
        setContentView(listView);
        setWidth(anchor == null || anchor.getWidth() == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : anchor.getWidth());
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
    }
}
