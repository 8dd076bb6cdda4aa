/*
 * Fifth tab page of the match screen: a padded rounded-box panel holding one full-width rich-text
 * label, which updateRounds fills with the match data's label.
 */
package app.guild.match;

import app.ui.overlay.RoundRectBox;
import app.ui2.ItemGroup;
import app.ui2.RichTextLabel;

final class EmptyMatchSlot
  extends ItemGroup
{
  final GuildMatchScreen screen;
  RichTextLabel nameLabel;

  EmptyMatchSlot(GuildMatchScreen screen)
  {
    this.screen = screen;
    fillBoth();
    setInsetAll(20);

    setBackground(new RoundRectBox(-486539264, -10729427));

    this.nameLabel = new RichTextLabel(" ", -1, 18);
    this.nameLabel.fillWidth();
    this.nameLabel.setFixedHeight();
    dispatchArrange(this.nameLabel);
  }
}
