/*
 * Binds the chat fragment layout: a divider, a RecyclerView for the message list, an EditText, a
 * RelativeLayout named message_view and a send image, all under a RelativeLayout root. Either
 * inflate overload builds the views and hands the root to bind. bind fetches the five children by
 * id in a fixed order and creates the holder only when all of them are present. Otherwise it
 * throws a NullPointerException that names the missing id's resource.
 */
package de.dallavex.identityvideo.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import de.dallavex.identityvideo.sdk.R;

public final class ItmVsdkFragmentChatBinding {
  private final RelativeLayout rootView;

  public final View chatDivider;

  public final RecyclerView chatList;

  public final EditText messageInput;

  public final RelativeLayout messageView;

  public final ImageView sendMessage;

  private ItmVsdkFragmentChatBinding(RelativeLayout rootView, View chatDivider,
      RecyclerView chatList, EditText messageInput, RelativeLayout messageView,
      ImageView sendMessage) {
    this.rootView = rootView;
    this.chatDivider = chatDivider;
    this.chatList = chatList;
    this.messageInput = messageInput;
    this.messageView = messageView;
    this.sendMessage = sendMessage;
  }

  public View getRoot() {
    return getRootView();
  }

  public RelativeLayout getRootView() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the caller must attach getRoot itself.
   */
  public static ItmVsdkFragmentChatBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItmVsdkFragmentChatBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false lets a non-null parent supply layout params while attaching is done below only
    // on request, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.itm_vsdk_fragment_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItmVsdkFragmentChatBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.chat_divider;
      // chat_divider is taken as a plain View, so any view class satisfies it and only its
      // presence is checked.
      View chatDivider = ViewBindings.findChildViewById(rootView, id);
      if (chatDivider == null) {
        break missingId;
      }

      id = R.id.chat_list;
      RecyclerView chatList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (chatList == null) {
        break missingId;
      }

      id = R.id.message_input;
      EditText messageInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (messageInput == null) {
        break missingId;
      }

      id = R.id.message_view;
      // message_view is bound as its own RelativeLayout, separate from the root RelativeLayout.
      RelativeLayout messageView = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      id = R.id.send_message;
      ImageView sendMessage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (sendMessage == null) {
        break missingId;
      }

      return new ItmVsdkFragmentChatBinding((RelativeLayout) rootView, chatDivider, chatList,
          messageInput, messageView, sendMessage);
    }
    // The root view's resources resolve the id to a name of the form package:id/chat_list for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
