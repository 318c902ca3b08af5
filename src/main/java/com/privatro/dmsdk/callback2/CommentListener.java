package com.privatro.dmsdk.callback2;

/**
 * Receives the single integer outcome of an add-comment request from AddUserCommentCallback: 0 or
 * a negative error code.
 */
public interface CommentListener
{
    void onResult(int result);
}
