/*
 * Builds the guild applicant table. A header row holds the column titles, a scroll view holds one
 * row per applicant, and a bottom bar holds a count label and a clickable hint. setApplicants
 * replaces all rows from an ItemRecord array, removeApplicant drops one row by code, and
 * clearApplicants empties the table. Each of these keeps the applicant list, the row list, the
 * scroll view's children and the count text in step. Clicking the hint runs ReviewRefreshListener,
 * which sends a request and then calls clearApplicants.
 */
package app.guild;

import app.codec.ItemRecord;
import app.net.listener.PacketHandler;
import ui.layout.Arrangers;
import app.ui2.ItemGroup;
import app.ui2.MainScreen;
import app.ui2.TextLabel;
import app.ui2.StyledShape;
import ui.layout2.HorizontalAlign;
import ui.layout2.VerticalAlign;
import com.game.app.GameEngine;
import com.valnorex.cmge.R;

import java.util.ArrayList;

public final class GuildReviewPanel extends ItemGroup {
	/**
	 * Relative column weights. The header loop reads only the first headerLabels.length entries
	 * (five), and each applicant row uses indices 0 to 4 for its five text cells.
	 */
	private static final byte[] columnWidths = new byte[] { 20, 10, 10, 15, 20, 30 };
	private static final String[] headerLabels = new String[] {
		GameEngine.getInstance().getResourceString(R.string.wxol_apply_list),
		GameEngine.getInstance().getResourceString(R.string.wxol_skill_4_text),
		GameEngine.getInstance().getResourceString(R.string.wxol_guildlist_1_text),
		GameEngine.getInstance().getResourceString(R.string.wxol_credit_text),
		GameEngine.getInstance().getResourceString(R.string.wxol_apply_time) };
	private MainScreen scrollView;
	private ItemGroup listPanel;
	private TextLabel countLabel;
	private TextLabel reviewHint;
	/**
	 * Parallel to applicantRows. The record at index i belongs to the row view at index i, so
	 * every method must add or remove at the same index in both lists.
	 */
	private ArrayList applicants = new ArrayList();
	private ArrayList applicantRows = new ArrayList();
	private ItemGroup bottomPanel;

	/**
	 * Set as the click handler of reviewHint, the underlined text at the bottom right.
	 */
	private PacketHandler refreshListener = new ReviewRefreshListener(this);

	public GuildReviewPanel() {
		this.setWeightAndPriority(100, 90);
		this.setLayoutListener(Arrangers.CENTER_COLUMN);
		this.listPanel = new ItemGroup();
		this.listPanel.setWeightAndPriority(100, 10);
		this.listPanel.setLayoutListener(Arrangers.ROW);
		this.dispatchArrange(this.listPanel);

		// One centred header label per title, each weighted by the column at the same index.
		for(int i = 0; i < headerLabels.length; ++i) {
			TextLabel label = new TextLabel(headerLabels[i]);
			label.setWeightAndPriority(columnWidths[i], 100);
			label.setTextStyle(HorizontalAlign.Center);
			label.setTextColor(-1);
			label.setTextSize(18);
			this.listPanel.dispatchArrange(label);
		}

		this.scrollView = new MainScreen();
		this.scrollView.setWeightAndPriority(100, 80);
		this.scrollView.removeAllChildren();
		this.dispatchArrange(this.scrollView);
		this.bottomPanel = new ItemGroup();
		this.bottomPanel.setWeightAndPriority(100, 10);
		this.dispatchArrange(this.bottomPanel);
		// Starts at zero. Each method rebuilds this text from the two resource strings around the
		// current count.
		this.countLabel = new TextLabel(GameEngine.getInstance().getResourceString(R.string.wxol_guild_review_3_text) + 0 + GameEngine.getInstance().getResourceString(R.string.wxol_guild_review_4_text));
		this.countLabel.setHorizontalAlign(HorizontalAlign.Left);
		this.countLabel.setFixedSize();
		this.countLabel.setTextColor(-1);
		this.countLabel.setTextSize(20);
		this.countLabel.setMargin(10, 0, 0, 0);
		this.bottomPanel.dispatchArrange(this.countLabel);
		this.reviewHint = new TextLabel(GameEngine.getInstance().getResourceString(R.string.wxol_guild_review_5_text));
		this.reviewHint.setHorizontalAlign(HorizontalAlign.Right);
		this.reviewHint.setUnderlined(true);
		this.reviewHint.setMargin(0, 0, 10, 0);
		this.reviewHint.setTextColor(-16724737);
		this.reviewHint.setTextSize(20);
		this.reviewHint.setClickListener(this.refreshListener);
		this.bottomPanel.dispatchArrange(this.reviewHint);
	}

	/**
	 * The applicant must be in the list. The scan stops at the first record with an equal code,
	 * and that index is used for both lists and the row view. For example, with three applicants,
	 * removing the second leaves two and sets the label to prefix, 2, suffix.
	 */
	public final void removeApplicant(ItemRecord applicant) {
		int count = this.applicants.size();
		int index;
		for(index = 0; index < count && applicant.getCode() != ((ItemRecord)this.applicants.get(index)).getCode(); ++index) {

		}

		this.applicants.remove(index);
		ItemGroup row = (ItemGroup)this.applicantRows.get(index);
		this.scrollView.removeChild(row);
		this.applicantRows.remove(index);
		this.countLabel.setText(GameEngine.getInstance().getResourceString(R.string.wxol_guild_review_3_text) + this.applicants.size() + GameEngine.getInstance().getResourceString(R.string.wxol_guild_review_4_text));
	}

	/**
	 * Replaces every row. For each record it adds a row to the scroll view, then fills it with
	 * five text cells (label, weight cast to int, offset, span, tag) and two buttons. Both buttons
	 * receive the record and this panel.
	 */
	public final void setApplicants(ItemRecord[] applicantList) {
		this.applicants.clear();
		this.applicantRows.clear();
		this.scrollView.removeAllChildren();
		// With a null array the lists and the scroll view are still emptied, but the count label
		// keeps its previous text.
		if(applicantList != null) {
			for(int i = 0; i < applicantList.length; ++i) {
				this.applicants.add(applicantList[i]);
				ItemGroup row = new ItemGroup();
				row.setWeightAndPriority(100, 12);
				row.setLayoutListener(Arrangers.ROW);
				this.scrollView.dispatch(row);
				this.applicantRows.add(row);
				TextLabel titleLabel = new TextLabel(applicantList[i].getLabel());
				titleLabel.setWeightAndPriority(columnWidths[0], 100);
				titleLabel.setTextColor(-256);
				titleLabel.setTextSize(18);
				titleLabel.setTextStyle(HorizontalAlign.Center);
				row.dispatchArrange(titleLabel);
				// The weight is cast to int, so any fraction is dropped before display.
				titleLabel = new TextLabel("" + (int) applicantList[i].getWeight());
				titleLabel.setWeightAndPriority(columnWidths[1], 100);
				titleLabel.setTextColor(-256);
				titleLabel.setTextSize(18);
				titleLabel.setTextStyle(HorizontalAlign.Center);
				row.dispatchArrange(titleLabel);
				titleLabel = new TextLabel("" + applicantList[i].getOffset());
				titleLabel.setWeightAndPriority(columnWidths[2], 100);
				titleLabel.setTextColor(-256);
				titleLabel.setTextSize(18);
				titleLabel.setTextStyle(HorizontalAlign.Center);
				row.dispatchArrange(titleLabel);

				titleLabel = new TextLabel("" + applicantList[i].getSpan());
				titleLabel.setWeightAndPriority(columnWidths[3], 100);
				titleLabel.setTextColor(-256);
				titleLabel.setTextSize(18);
				titleLabel.setTextStyle(HorizontalAlign.Center);
				row.dispatchArrange(titleLabel);
				titleLabel = new TextLabel(applicantList[i].getTag());
				titleLabel.setWeightAndPriority(columnWidths[4], 100);
				titleLabel.setTextColor(-256);
				titleLabel.setTextSize(18);
				titleLabel.setTextStyle(HorizontalAlign.Center);
				row.dispatchArrange(titleLabel);
				StyledShape approveButton = new StyledShape(GameEngine.getInstance().getResourceString(R.string.wxol_guild_review_1_text));
				approveButton.setPaddingLeft(50);
				approveButton.setPaddingTop(90);
				approveButton.setVerticalAlign(VerticalAlign.Center);
				// Each listener is built per row, so a click acts on that row's own record.
				approveButton.setClickListener(new ApplyGuildListener(applicantList[i], this));
				row.dispatchArrange(approveButton);
				StyledShape denyButton = new StyledShape(GameEngine.getInstance().getResourceString(R.string.wxol_guild_review_2_text));
				denyButton.setPaddingLeft(50);
				denyButton.setPaddingTop(90);
				denyButton.setVerticalAlign(VerticalAlign.Center);
				denyButton.setMargin(15, 0, 0, 0);
				denyButton.setClickListener(new GuildLeaveHandler(applicantList[i], this));
				row.dispatchArrange(denyButton);
			}

			// The count comes from the array length, which matches applicants.size() after the
			// loop.
			this.countLabel.setText(GameEngine.getInstance().getResourceString(R.string.wxol_guild_review_3_text) + applicantList.length + GameEngine.getInstance().getResourceString(R.string.wxol_guild_review_4_text));
		}

	}

	/**
	 * Called by ReviewRefreshListener right after it sends its request. The table stays empty
	 * until setApplicants runs again.
	 */
	public final void clearApplicants() {
		this.applicants.clear();
		this.scrollView.removeAllChildren();
		this.applicantRows.clear();
		this.countLabel.setText(GameEngine.getInstance().getResourceString(R.string.wxol_guild_review_3_text) + 0 + GameEngine.getInstance().getResourceString(R.string.wxol_guild_review_4_text));
	}
}
