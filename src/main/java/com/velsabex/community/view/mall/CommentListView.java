/*
 * Comment-list callback pair: an untyped Object on success, a Throwable on failure.
 */
package com.velsabex.community.view.mall;

public interface CommentListView {
    void onGetCommentListSuccess(Object obj);
    void onGetvCommentListError(Throwable throwable);
}
