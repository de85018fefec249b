/*
 * Shows chat messages in a RecyclerView with two row layouts: one for messages whose type is 0
 * (agent, labelled as received) and one for every other type (client, labelled as sent). Messages
 * are appended one at a time through addItem, which notifies a single insertion, or replaced all
 * at once through setItems. getItemViewType and onBindViewHolder apply the same type test, so the
 * holder cast during binding always matches the holder class created for that row. Each holder
 * shows the message text plus a label and a timestamp in the device locale.
 */
package de.dallavex.identityvideo.activity.chat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import de.dallavex.identityvideo.sdk.IdentityVideoParams;
import de.dallavex.identityvideo.sdk.IdentityVideoSDK;
import de.dallavex.identityvideo.sdk.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ChatAdapter extends RecyclerView.Adapter {
    private final LayoutInflater inflater;
    /**
     * Backing list; setItems stores the caller's list reference itself rather than a copy.
     */
    private List<ChatMessage> items;
    private IdentityVideoParams params;

    /**
     * The view-type constants double as message-type values: a ChatMessage whose type equals
     * ITEM_AGENT (0) is drawn as an agent row.
     */
    private static final int ITEM_AGENT = 0;
    private static final int ITEM_CLIENT = 1;

    private static final String DATE_FORMAT_PATTERN = "dd-MM-yyyy HH:mm";

    public ChatAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        items = new ArrayList<>();
    }

    /**
     * The new item's index is the list size before appending. For example, with 3 messages the new
     * one lands at 3 and only that row is announced as inserted. The index is returned to the
     * caller.
     */
    public int addItem(ChatMessage item) {
        int position = items.size();
        items.add(item);
        notifyItemInserted(position);

        return position;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Any type other than 0 maps to the client layout, so types 1 and 5 both render as client
        // rows.
        return items.get(position).getMessageType() == ITEM_AGENT ? ITEM_AGENT : ITEM_CLIENT;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Must stay in step with getItemViewType; if the two tests differ, the cast below fails
        // with a ClassCastException.
        if (items.get(position).getMessageType() == ITEM_AGENT) {
            ((AgentItemViewHolder) holder).bindTo(items.get(position));
        } else {
            ((ClientItemViewHolder) holder).bindTo(items.get(position));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        params = IdentityVideoSDK.getInstance().getParams();

        if (viewType == ITEM_AGENT) {
            // attachToRoot is false because RecyclerView attaches row views itself.
            return new AgentItemViewHolder(inflater.inflate(R.layout.itm_vsdk_view_item_chat_agent, parent, false));
        } else {
            return new ClientItemViewHolder(inflater.inflate(R.layout.itm_vsdk_view_item_chat_client, parent, false));
        }
    }

    public void setItems(List<ChatMessage> items) {
        this.items = items;

        // A full refresh is used because the new list may differ from the old one anywhere.
        notifyDataSetChanged();
    }

    public class AgentItemViewHolder extends RecyclerView.ViewHolder {
        private Context context;
        private TextView message;
        private TextView date;

        public AgentItemViewHolder(View itemView) {
            super(itemView);

            // The context is kept so bindTo can resolve the label string resource.
            context = itemView.getContext();

            message = itemView.findViewById(R.id.message);
            date = itemView.findViewById(R.id.message_date);
        }

        void bindTo(ChatMessage chatMessageEntry) {
            message.setText(chatMessageEntry.getMessage());

            // A new formatter is made per bind: two-digit day and month, four-digit year, then
            // 24-hour time, for example "05-03-2024 14:07"-style output. SimpleDateFormat is not
            // thread-safe, so a local instance avoids sharing one.
            String dateFormated = new SimpleDateFormat(DATE_FORMAT_PATTERN, Locale.getDefault()).format(chatMessageEntry.getDate());
            // The label resource and the formatted time are joined with a single space.
            date.setText(context.getString(R.string.itm_vsdk_chat_format_received) + " " + dateFormated);
        }
    }

    public class ClientItemViewHolder extends RecyclerView.ViewHolder {
        private Context context;
        private TextView message;
        private TextView date;

        public ClientItemViewHolder(View itemView) {
            super(itemView);

            context = itemView.getContext();

            message = itemView.findViewById(R.id.message);
            date = itemView.findViewById(R.id.message_date);
        }

        void bindTo(ChatMessage chatMessageEntry) {
            message.setText(chatMessageEntry.getMessage());

            String dateFormated = new SimpleDateFormat(DATE_FORMAT_PATTERN, Locale.getDefault()).format(chatMessageEntry.getDate());
            // Same layout as the agent row but with the sent label instead of the received one.
            date.setText(context.getString(R.string.itm_vsdk_chat_format_sent) + " " + dateFormated);
        }
    }
}
