/*
 * Shows one guild, given through setGuild, in a single shared panel: a title line, four
 * label-and-value pairs, a leader line and a member table. The constructor only builds empty
 * widgets. refresh fills them from the stored Profile and rebuilds the member rows each time it
 * runs, so setGuild must be called before refresh for anything to show. Each member row gets a
 * MemberClickListener2 holding its row index, which that listener later uses to look up the same
 * member in guild's children.
 */
package app.guild;

import com.game.app.GameEngine;
import com.valnorex.cmge.R;

import app.ui.draw.ImageView2;
import app.codec.ItemRecord;
import app.codec.Profile;
import ui.layout2.HorizontalAlign;
import ui.layout2.VerticalAlign;
import ui.shape.SolidElement;
import app.ui2.ItemGroup;
import app.ui2.MainScreen;
import app.ui2.RegisteredView;
import app.ui2.RichTextLabel;
import app.ui2.ScreenLevel;
import app.ui2.StyledShape;
import app.ui2.TextLabel;
import ui.layout.Arrangers;

public final class GuildInfoPanel extends RegisteredView
{
	/**
	 * One caption per info value; the length of this array also sizes rows, so adding a caption
	 * adds a value label.
	 */
	private static final String[] infoLabels = 
	{
		GameEngine.getInstance().getResourceString(R.string.wxol_watch_guild_1_text),
		GameEngine.getInstance().getResourceString(R.string.wxol_watch_guild_2_text),
		GameEngine.getInstance().getResourceString(R.string.wxol_watch_guild_3_text),
		GameEngine.getInstance().getResourceString(R.string.wxol_guild_view_6_text),
	};
	
    private static final String[] memberLabels = 
	{
		GameEngine.getInstance().getResourceString(R.string.wxol_guild_member_list), 
		GameEngine.getInstance().getResourceString(R.string.wxol_skill_4_text), 
		GameEngine.getInstance().getResourceString(R.string.wxol_guild_position), 
		GameEngine.getInstance().getResourceString(R.string.wxol_convoy_helper_4_text) 
	};
	
	/**
	 * Column weights shared by the header row and every member row so their four columns line up;
	 * they add up to 100.
	 */
	private static final byte[] columnWidths = { 25, 25, 25, 25 };
	
	public static GuildInfoPanel instance = new GuildInfoPanel();
	
	private ItemGroup listPanel;
	/**
	 * rows[i] holds the value shown beside infoLabels[i]; refresh writes only indices 0 to 3.
	 */
	private TextLabel[] rows = new TextLabel[infoLabels.length];
	private MainScreen memberList;
	private TextLabel titleLabel;
	private ItemGroup headerPanel;
	private RichTextLabel leaderName;
	
	/**
	 * Package-private so MemberClickListener2 can index into the same member array that refresh
	 * drew.
	 */
	Profile guild;
	
	private GuildInfoPanel()
	{
		setWeightAndPriority(50,80);
		setBackground(ImageView2.create(R.drawable.npcdialog_skin));
		setLayoutListener(Arrangers.CENTER_COLUMN);
		setPosition(ScreenLevel.top);
		setAlignment(HorizontalAlign.Center, VerticalAlign.Center);
		enableRefresh();
		ItemGroup titleBar = new ItemGroup();
		titleBar.setWeightAndPriority(100, 10);
		appendComponent(titleBar);
		titleLabel = new TextLabel();
		titleLabel.setFixedSize();
		titleLabel.setTextColor(-1);
		titleLabel.setTextSize(20);
		titleLabel.setAlignment(HorizontalAlign.Center, VerticalAlign.Center);
		titleBar.dispatchArrange(titleLabel);
		StyledShape closeBtn = new StyledShape();
		closeBtn.setHorizontalAlign(HorizontalAlign.Right);
		closeBtn.setVerticalAlign(VerticalAlign.Center);
		closeBtn.setPadding(48, 48);
        closeBtn.setRenderers(ImageView2.create(R.drawable.btn_close_normal), ImageView2.create(R.drawable.btn_close_press), null);
		closeBtn.setClickListener(new GuildInfoCloseListener(this));
		titleBar.dispatchArrange(closeBtn);
		listPanel = new ItemGroup();
		listPanel.setWeightAndPriority(100, 20);
		listPanel.setLayoutListener(Arrangers.FLOW);
		appendComponent(listPanel);
		// Each pass adds a caption and its value label to the flow. Value widths alternate: 35
		// percent for indices 0 and 2, and 20 percent for indices 1 and 3.
		for (int i = 0; i < infoLabels.length; i++)
		{
			TextLabel label = new TextLabel(infoLabels[i]);
			label.setFixedWidth();
			label.setHeightPercent(50);
			label.setMargin(15, 0, 0, 0);
			label.setTextColor(-813056);
			label.setTextSize(18);
			listPanel.dispatchArrange(label);
			rows[i] = new TextLabel();
			if (i % 2 == 0)
			{
				rows[i].setWidthPercent(35);
			}
			else
			{
				rows[i].setWidthPercent(20);
			}
			rows[i].setHeightPercent(50);
			rows[i].setTextColor(-1);
			rows[i].setMargin(5, 0, 0, 0);
			rows[i].setTextSize(18);
			listPanel.dispatchArrange(rows[i]);
		}
		headerPanel = new ItemGroup();
		headerPanel.setWeightAndPriority(100, 25);
		headerPanel.setMargin(15, 0, 0, 0);
		headerPanel.setLayoutListener(Arrangers.VERTICAL_STACK);
		appendComponent(headerPanel);
		TextLabel label2 = new TextLabel(GameEngine.getInstance().getResourceString(R.string.wxol_guild_view_15_text));
		label2.setFixedSize();
		label2.setTextColor(-813056);
		label2.setTextSize(18);
		headerPanel.dispatchArrange(label2);
		leaderName = new RichTextLabel("");
		leaderName.fillWidth();
		leaderName.setTextColor(-1);
		leaderName.setTextSize(18);
		headerPanel.dispatchArrange(leaderName);
		ItemGroup memberHeader = new ItemGroup();
		memberHeader.setWeightAndPriority(100, 5);
		memberHeader.setLayoutListener(Arrangers.ROW);
		appendComponent(memberHeader);
		for (int i = 0; i < memberLabels.length; i++)
		{
			TextLabel ttt = new TextLabel(memberLabels[i]);
			ttt.setWeightAndPriority(columnWidths[i], 100);
			ttt.setTextStyle(HorizontalAlign.Center);
			ttt.setTextColor(-6851005);
			ttt.setTextSize(18);
			memberHeader.dispatchArrange(ttt);
		}
		memberList = new MainScreen();
		memberList.setWeightAndPriority(100, 35);
		memberList.disableHorizontal();
		appendComponent(memberList);
	}
	
	/**
	 * Only stores the profile; nothing is redrawn until refresh runs.
	 */
	public final void setGuild(Profile guild)
	{
		this.guild = guild;
	}
	
	public final void refresh()
	{
		// With no guild set, the widgets keep whatever they last showed.
		if (guild != null)
		{
			// The title is the guild title, a resource text, the order as an int and a closing
			// bracket; for example, title "Oak" with order 3 gives "Oak" + text + "3]".
			titleLabel.setText(guild.getTitle() + GameEngine.getInstance().getResourceString(R.string.wxol_watch_guild_4_text) + (int) guild.getOrder() + "]");
			rows[0].setText(guild.getSummary());
			rows[1].setText((int) guild.getCategory() + GameEngine.getInstance().getResourceString(R.string.wxol_forge_12_text));
			// Shown as count over height, so 12 and 30 give "12/30".
			rows[2].setText(guild.getCount() + "/" + guild.getHeight());
			rows[3].setText((int) guild.getPriority() + "/" + (int) guild.getSeverity());
			leaderName.setRichText(guild.getSubject());
			ItemRecord[] records = guild.getChildren();
			// All member rows are removed first so a second refresh does not duplicate them; a
			// null children array leaves the table empty.
			memberList.removeAllChildren();
			if (records != null)
			{
				for (int i = 0; i < records.length; i++)
				{
					ItemGroup lineItem = new ItemGroup();
					lineItem.setWeightAndPriority(100, 33);
					
					lineItem.makeFocusable();
					lineItem.setBackground(new SolidElement(0, -11254998));
					lineItem.setLayoutListener(Arrangers.ROW);
					// The listener stores i, not the record, so a click finds the member through
					// guild at click time.
					MemberClickListener2 listener = new MemberClickListener2(this, lineItem);
					listener.index = i;
					lineItem.setTouchListener(listener);
					memberList.dispatchArrange(lineItem);
					// Enabled members below level 3 are shown in yellow, disabled members in gray
					int brushColor = -1;
					if (records[i].isEnabled())
					{
						if (records[i].getLevel() < 3)
						{
							brushColor = -256;
						}
					}
					else
					{
						brushColor = -6710887;
					}
					TextLabel lab1 = new TextLabel(records[i].getLabel());
					lab1.setWeightAndPriority(columnWidths[0], 100);
					lab1.setTextColor(brushColor);
					lab1.setTextSize(18);
					lab1.setTextStyle(HorizontalAlign.Center);
					lineItem.dispatchArrange(lab1);
					TextLabel lab2 = new TextLabel("" + (int) records[i].getWeight());
					lab2.setWeightAndPriority(columnWidths[1], 100);
					lab2.setTextColor(brushColor);
					lab2.setTextSize(18);
					lab2.setTextStyle(HorizontalAlign.Center);
					lineItem.dispatchArrange(lab2);
					// Level is used 1-based here: level 1 shows guildTitles[0], and level 3 shows
					// guildTitles[2].
					TextLabel lab3 = new TextLabel(GuildMemberPanel.guildTitles[records[i].getLevel() - 1]);
					lab3.setWeightAndPriority(columnWidths[2], 100);
					lab3.setTextColor(brushColor);
					lab3.setTextSize(18);
					lab3.setTextStyle(HorizontalAlign.Center);
					lineItem.dispatchArrange(lab3);
					TextLabel lab4 = new TextLabel("" + records[i].getOffset());
					lab4.setWeightAndPriority(columnWidths[3], 100);
					lab4.setTextColor(brushColor);
					lab4.setTextSize(18);
					lab4.setTextStyle(HorizontalAlign.Center);
					lineItem.dispatchArrange(lab4);
				}
			}
		}
	}
}
