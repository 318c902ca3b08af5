package com.privatro.datamall.page.userprofile;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.privatro.ctm.sdkdatamall.R;

/**
 * Holder class of each data item.
 * 
 */
public final class ProfileViewHolder extends RecyclerView.ViewHolder {

  private UserProfileFragment fragment;

  ImageView thumbnail;
  TextView nameText;
  TextView descriptionText;

  /**
   * Looks up the thumbnail, name and description views once per item view. The fields stay
   * package-visible so classes in this package can set them.
   */
  public ProfileViewHolder(UserProfileFragment fragment, View itemView) {
    super(itemView);
    this.fragment = fragment;
    thumbnail = (ImageView)itemView.findViewById(R.id.iv_listitem_userprofile_thumbnail);
    nameText = (TextView)itemView.findViewById(R.id.tv_listitem_userprofile_name);
    descriptionText = (TextView)itemView.findViewById(R.id.tv_listitem_userprofile_description);
  }

}
