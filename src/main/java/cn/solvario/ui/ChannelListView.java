/*
 * One view serves two lists: with channelList true it shows the server's payment channels once
 * showChannels supplies them, otherwise the CardChannel rows given at construction. init builds
 * the children and must run before showChannels or showStatus, which use listView and status
 * directly.
 */
package cn.solvario.ui;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.solvario.sdk.model.CardChannel;
import cn.solvario.sdk.model.PaymentChannel;

/**
 * A titled list: the server's payment channels (channelList true, filled by showChannels) or the
 * phone-bill rows of one channel. A tap goes to the listener given with setListener.
 */
public class ChannelListView extends LinearLayout {
    private final PaymentChannel channel;
    private final CardChannel[] rows;
    private final boolean channelList;
    /**
     * Kept so a listener set before init is still attached when init creates the ListView.
     */
    private AdapterView.OnItemClickListener listener;
    public ListView listView;
    private TextView status;

    public ChannelListView(Context context, PaymentChannel channel, CardChannel[] rows, boolean channelList) {
        super(context);
        this.channel = channel;
        this.rows = rows;
        this.channelList = channelList;
        setOrientation(VERTICAL);
    }

    public void setListener(AdapterView.OnItemClickListener listener) {
        this.listener = listener;
        // A listener set after init goes straight to the existing list.
        if (listView != null) {
            listView.setOnItemClickListener(listener);
        }
    }

    public void init(Context context) {
        removeAllViews();
        TextView title = new TextView(context);
        // The generic title is used for the channel list and whenever channel is null, so no
        // paymentName is read then.
        title.setText(channelList || channel == null ? "请选择充值方式" : channel.paymentName);
        addView(title);
        listView = new ListView(context);
        listView.setOnItemClickListener(listener);
        // With no rows the list stays empty until showChannels sets an adapter.
        if (rows != null) {
            listView.setAdapter(new ArrayAdapter<CardChannel>(context, android.R.layout.simple_list_item_1, rows));
        }
        // Height 0 with weight 1 lets the list fill the space left after the title and status
        // text.
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        status = new TextView(context);
        status.setText("暂时没有可用的充值方式，如需帮助请联系客服");
        // Hidden until showStatus gets a visibility other than VISIBLE.
        status.setVisibility(View.GONE);
        addView(status);
    }

    public void showChannels(PaymentChannel[] channels) {
        // Replaces any row adapter; each channel shows as its paymentName through toString.
        listView.setAdapter(new ArrayAdapter<PaymentChannel>(getContext(), android.R.layout.simple_list_item_1, channels));
    }

    /** VISIBLE shows the list; any other visibility hides it and shows the no-channel text. */
    public void showStatus(int visibility) {
        // showStatus(View.GONE) hides the list and shows the text; showStatus(View.VISIBLE) does
        // the reverse.
        listView.setVisibility(visibility);
        status.setVisibility(visibility == View.VISIBLE ? View.GONE : View.VISIBLE);
    }
}
