/*
 * A RecyclerView view holder that keeps the row's root view and caches child lookups by id, so an
 * id that is found calls findViewById only once. The short typed getters and the setter helpers
 * all go through view, and the setters return this so calls can be chained.
 */
package com.calrero.pro.adapter;

import android.util.SparseArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mmin18.widget.FlexLayout;

/**
 * 通用Adapter的ViewHolder
 */
public class ViewHolder extends RecyclerView.ViewHolder {
    /**
     * view集合，会将添加到同一个ViewHolder的view缓存起来
     */
    private SparseArray<View> views = new SparseArray<>();
    /**
     * 每个Item布局的View，setTag(this)到该view上
     */
    protected View convertView;

    public ViewHolder(@NonNull View itemView) {
        super(itemView);
        this.convertView = itemView;
    }

    /**
     * 获取Item布局根view
     */
    public View getConvertView() {
        return convertView;
    }

    public <V extends View> V view(int viewId) {
        // A missing id stores null, which reads back as absent, so lookups of that id repeat on
        // every call and return null.
        if (views.get(viewId) == null) {
            views.put(viewId, convertView.findViewById(viewId));
        }
        // This is an unchecked cast, so a wrong V fails with ClassCastException where the caller
        // assigns the result.
        return (V) views.get(viewId);
    }

    /**
     * Each typed getter casts the cached view; asking for an id whose view is of another type
     * throws ClassCastException.
     */
    public TextView tv(int viewId) {
        return (TextView) view(viewId);
    }

    public ImageView iv(int viewId) {
        return (ImageView) view(viewId);
    }

    public CheckBox cb(int viewId) {
        return (CheckBox) view(viewId);
    }

    public RadioButton rb(int viewId) {
        return (RadioButton) view(viewId);
    }

    public RelativeLayout rl(int viewId) {
        return (RelativeLayout) view(viewId);
    }

    public LinearLayout ll(int viewId) {
        return (LinearLayout) view(viewId);
    }

    public FlexLayout fl(int viewId) {
        return (FlexLayout) view(viewId);
    }

    public HorizontalScrollView hs(int viewId) {
        return (HorizontalScrollView) view(viewId);
    }

    public ListView lv(int viewId) {
        return (ListView) view(viewId);
    }

    public GridView gv(int viewId) {
        return (GridView) view(viewId);
    }

    /**
     * 为Item点击设置监听事件
     *
     * @param listener 监听器
     * @param viewIds  要设置的id集合
     */
    public void setOnClickListener(View.OnClickListener listener, int... viewIds) {
        // Sets the same listener on each listed id; an id that is not in the layout causes a
        // NullPointerException.
        for (int i : viewIds) {
            view(i).setOnClickListener(listener);
        }
    }

    public ViewHolder setImageResource(int viewId, int resId) {
        iv(viewId).setImageResource(resId);
        return this;
    }

    /**
     * Applies one visibility constant, such as View.GONE, to every listed id.
     */
    public ViewHolder setVisibility(int visibility, int... viewIds) {
        for (int i : viewIds) {
            view(i).setVisibility(visibility);
        }
        return this;
    }

    public ViewHolder setText(int viewId, String value) {
        tv(viewId).setText(value);
        return this;
    }

    /**
     * Here value is a string resource id, not a number to display; TextView.setText(int) looks up
     * that resource and throws if it does not exist.
     */
    public ViewHolder setText(int viewId, int value) {
        tv(viewId).setText(value);
        return this;
    }

    public ViewHolder setChecked(int viewId, boolean isChecked) {
        // The view is cast to CheckBox, so the id must name a CheckBox or a subclass of it.
        cb(viewId).setChecked(isChecked);
        return this;
    }
}
