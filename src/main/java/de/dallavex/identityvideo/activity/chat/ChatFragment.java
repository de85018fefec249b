/*
 * Hosts the chat screen: a message list backed by ChatAdapter, a text input and a send button.
 * Sending posts the text through ChatMessagesManager and appends it locally as a client message
 * straight away, without waiting for the server's reply. Incoming agent messages are pushed in
 * from outside through addAgentMessage. setP2pSessionId must be called before sending does
 * anything. onCreateView must have run before addAgentMessage or scrollToBottom, because they use
 * the adapter and list it creates.
 */
package de.dallavex.identityvideo.activity.chat;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import de.dallavex.identityvideo.modules.log.Logger;
import de.dallavex.identityvideo.sdk.R;

import java.util.Date;

public class ChatFragment extends Fragment {
    private static final String TAG = "ChatFragment";

    private RecyclerView chatList;
    private ChatAdapter adapter;
    private EditText messageInput;
    private ImageView sendButton;

    private String p2pSessionId;

    public ChatFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.itm_vsdk_fragment_chat, container, false);

        messageInput = view.findViewById(R.id.message_input);
        sendButton = view.findViewById(R.id.send_message);
        // Every tap on the send icon runs sendMessage.
        sendButton.setOnClickListener(view1 -> sendMessage());

        adapter = new ChatAdapter(getContext());

        chatList = view.findViewById(R.id.chat_list);
        // A vertical linear layout keeps the newest message at the last index, which
        // scrollToBottom relies on.
        chatList.setLayoutManager(new LinearLayoutManager(getContext()));
        chatList.setAdapter(adapter);

        return view;
    }

    private void sendMessage() {
        // Without a session ID nothing is sent and the typed text stays in the input.
        if (TextUtils.isEmpty(p2pSessionId)) {
            Log.e(TAG, "P2P session ID is empty");
                                                    return;
        }
        String message = messageInput.getText().toString();
        // TextUtils.isEmpty only rejects null or zero length, so text made only of spaces is still
        // sent.
        if (TextUtils.isEmpty(message)) {
            Toast.makeText(getContext(), R.string.itm_vsdk_chat_empty_message, Toast.LENGTH_SHORT).show();
        } else {
            ChatMessagesManager.sendMessage(p2pSessionId, message);
            // Type 1 selects the client row in ChatAdapter; the timestamp is the local send time,
            // not a server time.
            ChatMessage clientMessage = new ChatMessage(message, new Date(), 1, null);
            Log.d(TAG, "Send client message: " + clientMessage);
            adapter.addItem(clientMessage);
            Logger.log("SendenChat");
            scrollToBottom(true);
            // The input is cleared only after the message has been queued and shown.
            messageInput.setText("");
        }
    }

    public void addAgentMessage(ChatMessage agentMessage) {
        Log.d(TAG, "Add agent message: " + agentMessage);
        adapter.addItem(agentMessage);
        scrollToBottom(true);
    }

    public void scrollToBottom(boolean smoothScroll) {
        // This guard keeps an empty list from being asked to scroll to position -1.
        if (adapter.getItemCount() > 0) {
            // Smooth scrolling animates through the rows; the other branch jumps straight to the
            // last row.
            if (smoothScroll){
                chatList.smoothScrollToPosition(adapter.getItemCount() - 1);
            } else {
                chatList.scrollToPosition(adapter.getItemCount() - 1);
            }
        }
    }

    public void setP2pSessionId(String p2pSessionId) {
        this.p2pSessionId = p2pSessionId;
    }
}
