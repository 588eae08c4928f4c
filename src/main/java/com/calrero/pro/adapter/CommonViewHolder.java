/*
 * Inflates a row layout into a ViewHolder and tags the root view with that holder, so get can
 * recover the holder from a recycled convertView instead of inflating again.
 */
package com.calrero.pro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class CommonViewHolder extends ViewHolder {
    public CommonViewHolder(Context context, ViewGroup parent, int layoutId) {
        // attachToRoot is false: the parent supplies layout params, and the list, not inflate,
        // attaches the view.
        super(LayoutInflater.from(context).inflate(layoutId, parent, false));
        //设置tag
        convertView.setTag(this);
    }

    public static CommonViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId) {
        if (convertView == null) {
            return new CommonViewHolder(context, parent, layoutId);
        }
        // Assumes every non-null convertView was created here; a view with any other tag fails
        // this cast.
        return (CommonViewHolder) convertView.getTag();
    }

    public <T extends View> T getView(int viewId) {
        // Unlike ViewHolder.view, this searches for the id on every call without caching; a wrong
        // type parameter fails where the caller assigns the result.
        return (T) convertView.findViewById(viewId);
    }
}
