/*
 * Handles a menu button press for one function id: the handler is built with the id and an
 * optional source view, and handlePacket does all the work when it runs. It first clears the id's
 * active mark in the shared SwitchState and the foreground of a SkillSlot context. It then
 * detaches the source view and picks an action by id. Most ids toggle a singleton window, many
 * only when SwitchState reports the id's switch on, showing a resource text otherwise; a few send
 * a request to the server. After the switch the packet is marked sent unless that already
 * happened.
 */
package app.menu;

import app.data.ShortValue;
import app.item.SwitchState;
import app.game.handlers.ArenaDialog;
import app.ui.notice.ForgeScreen;
import app.store2.ShopPanel;
import app.store2.StoreWindow;
import app.convoy.ConvoyView;
import app.ui.playermenu.FriendListWindow;
import app.guild.GuildViewPanel;
import app.guild.GuildActivityListPanel;
import app.guild.GuildListScreen;
import app.guild.SacrificePanel;
import app.guild.match.GuildMatchScreen;
import app.brinolor.SkillSlot;
import app.brinolor.PetBar;
import app.brinolor.RoleBar;
import app.role.forge.RoleScreen2;
import app.role.forge.RoleScreen;
import app.role.forge.UpgradeScreen;
import app.role.forge.ForgeWindow;
import app.ui.role.RoleSelectPage;
import app.skill.SkillPanel;
import app.reward.cardid.LoginRewardDialog;
import app.pay.RewardPanel;
import app.player.PlayerState;
import app.talvatro.TalvatroScreen;
import app.cytatia.CytaTiaDialog;
import app.fate.FateView;
import app.grow.FieldScreen;
import app.master.MasterScreen;
import app.meridian.MeridianMenu;
import app.ui.notice.VigourBuyPanel;
import app.ui.tooltip.TooltipManager;
import app.skill.ui.MapLoadingScreen;
import shop.ui.ShopPage;
import shop.ui.TradeDialog;
import game.ui.options.OptionsScreen;
import game.ui.mission2.MissionPanel;
import ui.deploy.DeployScreen;
import com.game.ui.MessageDialog;
import com.game.ui.MiniMap;
import com.game.app.GameEngine;
import app.net.transport.NetMessage;
import app.ui2.RegisteredView;
import app.net.listener.BasePacketHandler;
import app.net.packet.Packet;
import app.ui.widget.Container;
import ui.layout2.Element2;
import com.valnorex.cmge.R;

/**
 * The inherited context field is read in two places: for the SkillSlot checks, and for ids 84 and
 * 92 as the anchor whose content bounds place a popup.
 */
public final class MenuAction extends BasePacketHandler {
    /**
     * Function id that chooses the branch in handlePacket; the same number is the key given to
     * SwitchState for the active mark and for the isSwitchOn gate of each case.
     */
    private short functionId;
    /**
     * View to close before the action runs, but only when it is still attached; it may be null,
     * and then that step is skipped.
     */
    private RegisteredView sourceView;

    /**
     * Stores the id and source view; the container goes to BasePacketHandler.
     */
    public MenuAction(Container container, short functionId, RegisteredView registeredView) {
        super(container);
        this.functionId = functionId;
        this.sourceView = registeredView;
    }

    /**
     * Sends the id to the server as a one-field request: message type 8230 whose body is a
     * ShortValue holding the id. Used by ids 20 and 93, which open nothing locally.
     */
    private static void sendFunctionRequest(short functionId) {
        NetMessage message = NetMessage.createOutgoing((short) 8230);
        ShortValue shortValue = new ShortValue();
        shortValue.setValue(functionId);
        shortValue.enableValue();
        message.writeBody(shortValue);
        GameEngine.getInstance().getScene().send(message);
    }

    /**
     * Runs the press in three stages whose order matters: clear the id's active mark, detach the
     * source view, then dispatch on functionId. packet may be null, and every use of it here is
     * null-checked.
     */
    @Override
    public final void handlePacket(Packet packet) {
        // A SkillSlot context with a non-null background always has the id deactivated and its
        // foreground cleared, even when the id was not active.
        if (this.context != null && (this.context instanceof SkillSlot)) {
            SkillSlot skillSlot = (SkillSlot) this.context;
            if (skillSlot.getBackground() != null) {
                SwitchState.shared.deactivate(this.functionId);
                skillSlot.setForeground((Element2) null);
            }
        }
        // Second pass for any other context: the id is deactivated only if it is still active, and
        // the foreground is cleared only when the context is a SkillSlot; a non-SkillSlot context
        // just gets the deactivate call.
        if (SwitchState.shared.isActive(this.functionId)) {
            SwitchState.shared.deactivate(this.functionId);
            if (this.context != null && (this.context instanceof SkillSlot)) {
                ((SkillSlot) this.context).setForeground((Element2) null);
            }
        }
        // Runs before the switch, so the source view is gone before any new window attaches; a
        // detached or null view is left alone.
        if (this.sourceView != null && this.sourceView.isAttached()) {
            this.sourceView.detach3();
        }
        // Ids with no case, such as 18, 21 or 78, do nothing here and go straight to the final
        // markSent.
        switch (this.functionId) {
            // Toggle pattern used by most cases: attach the singleton when it is not attached,
            // otherwise detach3 it, so a second press of the same id closes the window.
            case 1:
                if (!RoleScreen2.previewInstance.isAttached()) {
                    RoleScreen2.previewInstance.attach();
                    break;
                } else {
                    RoleScreen2.previewInstance.detach3();
                    break;
                }
            case 2:
                if (!ShopPanel.INSTANCE.isAttached()) {
                    ShopPanel.INSTANCE.attach();
                    break;
                } else {
                    ShopPanel.INSTANCE.detach3();
                    break;
                }
            case 3:
                // Gated toggle: when switch 3 is off, nothing is attached and a resource text is
                // shown instead. This case uses app.forge.ForgeWindow, which is a different class
                // from the ForgeWindow imported for id 33.
                if (SwitchState.shared.isSwitchOn((short) 3)) {
                    if (!app.forge.ForgeWindow.instance.isAttached()) {
                        app.forge.ForgeWindow.instance.attach();
                        break;
                    } else {
                        app.forge.ForgeWindow.instance.detach3();
                        break;
                    }
                } else {
                    MessageDialog.showText(GameEngine.getInstance().getResourceString(R.string.wxol_func_wrong_forge));
                    break;
                }
            case 4:
                if (SwitchState.shared.isSwitchOn((short) 4)) {
                    if (!DeployScreen.instance.isAttached()) {
                        DeployScreen.instance.attach();
                        break;
                    } else {
                        DeployScreen.instance.detach3();
                        break;
                    }
                } else {
                    MessageDialog.showText(GameEngine.getInstance().getResourceString(R.string.wxol_func_wrong_deploy));
                    break;
                }
            case 5:
                if (SwitchState.shared.isSwitchOn((short) 5)) {
                    if (!SkillPanel.instance.isAttached()) {
                        SkillPanel.instance.attach();
                        break;
                    } else {
                        SkillPanel.instance.detach3();
                        break;
                    }
                } else {
                    MessageDialog.showText(GameEngine.getInstance().getResourceString(R.string.wxol_func_wrong_skill));
                    break;
                }
            case 6:
                if (!FateView.instance.isAttached()) {
                    FateView.instance.attach();
                    break;
                } else {
                    FateView.instance.detach3();
                    break;
                }
            // Id 7 never opens anything and always shows its resource text, with no switch check.
            case 7:
                MessageDialog.showText(GameEngine.getInstance().getResourceString(R.string.wxol_func_wrong_soul));
                break;
            case 8:
                if (SwitchState.shared.isSwitchOn((short) 8)) {
                    if (!FriendListWindow.instance.isAttached()) {
                        // The list is refreshed just before attach, and only on the opening press;
                        // closing does not refresh.
                        FriendListWindow.instance.refreshList();
                        FriendListWindow.instance.attach();
                        break;
                    } else {
                        FriendListWindow.instance.detach3();
                        break;
                    }
                } else {
                    MessageDialog.showText(GameEngine.getInstance().getResourceString(R.string.wxol_func_wrong_friend));
                    break;
                }
            case 9:
                if (SwitchState.shared.isSwitchOn((short) 9)) {
                    // Branches on the player's getLength(). A value of 0 toggles GuildListScreen
                    // and any other value toggles GuildViewPanel, and both branches sit behind
                    // switch 9.
                    if (PlayerState.INSTANCE.getPlayer().getLength() == 0) {
                        if (!GuildListScreen.instance.isAttached()) {
                            GuildListScreen.instance.attach();
                            break;
                        } else {
                            GuildListScreen.instance.detach3();
                            break;
                        }
                    } else {
                        if (!GuildViewPanel.instance.isAttached()) {
                            GuildViewPanel.instance.attach();
                        } else {
                            GuildViewPanel.instance.detach3();
                        }
                        break;
                    }
                } else {
                    MessageDialog.showText(GameEngine.getInstance().getResourceString(R.string.wxol_func_wrong_fuild));
                    break;
                }
            case 10:
                // Attach only: there is no detach branch and no message when switch 10 is off, so
                // a second press does not close ForgeScreen here.
                if (SwitchState.shared.isSwitchOn((short) 10)) {
                    ForgeScreen.instance.attach();
                    break;
                }
                break;
            case 11:
                // Like id 7, this case only shows a resource text.
                MessageDialog.showText(GameEngine.getInstance().getResourceString(R.string.wxol_func_wrong_master_feild));
                break;
            case 12:
                if (SwitchState.shared.isSwitchOn((short) 12)) {
                    if (!ArenaDialog.instance.isAttached()) {
                        // Refresh runs before attach and only on the opening press, as with the
                        // friend list.
                        ArenaDialog.instance.refresh();
                        ArenaDialog.instance.attach();
                        break;
                    } else {
                        ArenaDialog.instance.detach3();
                        break;
                    }
                } else {
                    MessageDialog.showText(GameEngine.getInstance().getResourceString(R.string.wxol_func_wrong_jjc));
                    break;
                }
            case 13:
                if (!RoleSelectPage.instance.isAttached()) {
                    RoleSelectPage.instance.attach();
                    break;
                } else {
                    RoleSelectPage.instance.detach3();
                    break;
                }
            case 14:
                if (!ConvoyView.instance.isAttached()) {
                    ConvoyView.instance.refresh();
                    ConvoyView.instance.attach();
                    break;
                } else {
                    ConvoyView.instance.detach3();
                    break;
                }
            case 15:
                // Ids 15, 16 and 17 toggle behind their switch but, unlike ids 3 to 5, stay silent
                // when the switch is off.
                if (SwitchState.shared.isSwitchOn((short) 15)) {
                    if (!MissionPanel.instance.isAttached()) {
                        MissionPanel.instance.attach();
                        break;
                    } else {
                        MissionPanel.instance.detach3();
                        break;
                    }
                }
                break;
            case 16:
                if (SwitchState.shared.isSwitchOn((short) 16)) {
                    if (!GuildActivityListPanel.instance.isAttached()) {
                        GuildActivityListPanel.instance.attach();
                        break;
                    } else {
                        GuildActivityListPanel.instance.detach3();
                        break;
                    }
                }
                break;
            case 17:
                if (SwitchState.shared.isSwitchOn((short) 17)) {
                    if (!FieldScreen.instance.isAttached()) {
                        FieldScreen.instance.attach();
                        break;
                    } else {
                        FieldScreen.instance.detach3();
                        break;
                    }
                }
                break;
            case 19:
                // Attach only, with no toggle, and silent when switch 19 is off.
                if (SwitchState.shared.isSwitchOn((short) 19)) {
                    VigourBuyPanel.instance.attach();
                    break;
                }
                break;
            case 20:
                // Nothing opens locally; when switch 20 is on, the id goes to the server through
                // sendFunctionRequest.
                if (SwitchState.shared.isSwitchOn((short) 20)) {
                    sendFunctionRequest((short) 20);
                    break;
                }
                break;
            case 26:
                // Always the resource text, with no switch check.
                MessageDialog.showText(GameEngine.getInstance().getResourceString(R.string.wxol_func_wrong_pay));
                break;
            case 28:
                if (SwitchState.shared.isSwitchOn((short) 28)) {
                    if (!ShopPage.INSTANCE.isAttached()) {
                        ShopPage.INSTANCE.attach();
                        break;
                    } else {
                        ShopPage.INSTANCE.detach3();
                        break;
                    }
                } else {
                    MessageDialog.showText(GameEngine.getInstance().getResourceString(R.string.wxol_func_wrong_sm_traider));
                    break;
                }
            case 29:
                if (SwitchState.shared.isSwitchOn((short) 29)) {
                    if (!UpgradeScreen.instance.isAttached()) {
                        UpgradeScreen.instance.attach();
                        break;
                    } else {
                        UpgradeScreen.instance.detach3();
                        break;
                    }
                } else {
                    MessageDialog.showText(GameEngine.getInstance().getResourceString(R.string.wxol_func_wrong_educate));
                    break;
                }
            case 30:
                if (SwitchState.shared.isSwitchOn((short) 30)) {
                    if (!RoleScreen.instance.isAttached()) {
                        RoleScreen.instance.attach();
                        break;
                    } else {
                        RoleScreen.instance.detach3();
                        break;
                    }
                } else {
                    MessageDialog.showText(GameEngine.getInstance().getResourceString(R.string.wxol_func_wrong_medicine));
                    break;
                }
            case 31:
                // Toggles the same RoleSelectPage as id 13, but behind switch 31 and with its own
                // off message; id 13 has no gate.
                if (SwitchState.shared.isSwitchOn((short) 31)) {
                    if (!RoleSelectPage.instance.isAttached()) {
                        RoleSelectPage.instance.attach();
                        break;
                    } else {
                        RoleSelectPage.instance.detach3();
                        break;
                    }
                } else {
                    MessageDialog.showText(GameEngine.getInstance().getResourceString(R.string.wxol_func_wrong_partner));
                    break;
                }
            case 33:
                // This is app.role.forge.ForgeWindow from the imports, not the app.forge class
                // used by id 3, and it has no switch gate.
                if (!ForgeWindow.instance.isAttached()) {
                    ForgeWindow.instance.attach();
                    break;
                } else {
                    ForgeWindow.instance.detach3();
                    break;
                }
            case 35:
                if (!MasterScreen.instance.isAttached()) {
                    MasterScreen.instance.attach();
                    break;
                } else {
                    MasterScreen.instance.detach3();
                    break;
                }
            case 36:
                if (!TalvatroScreen.instance.isAttached()) {
                    TalvatroScreen.instance.refresh();
                    TalvatroScreen.instance.attach();
                    break;
                } else {
                    TalvatroScreen.instance.detach3();
                    break;
                }
            case 38:
                // Order: reset and zero the progress, attach the loading screen, then send message
                // type 13824 with no body, so the screen is showing before the request leaves.
                MapLoadingScreen.INSTANCE.resetProgress();
                MapLoadingScreen.INSTANCE.updateProgress(0, 0, 0);
                MapLoadingScreen.INSTANCE.attach();
                GameEngine.getInstance().getScene().send(NetMessage.createOutgoing((short) 13824));
                break;
            case 77:
                SacrificePanel.instance.attach();
                break;
            case 79:
                GuildMatchScreen.instance.attach();
                break;
            case 83:
                OptionsScreen.INSTANCE.attach();
                // The packet is marked sent here; the final check then sees isSent() and skips its
                // own markSent.
                if (packet != null) {
                    packet.markSent();
                }
                break;
            case 84:
                PetBar.instance.refresh();
                // Centres the bar over the context: x is the bounds centre minus half the bar
                // width, so a centre of 200 and a width of 120 give 140. This case reads
                // this.context directly, so it requires a non-null context.
                int centerX = this.context.getContentBounds().centerX() - (PetBar.instance.getWidth() / 2);
                // Places the bar 10 units above the bounds top: a top of 300 and a bar height of
                // 50 give 300 - 10 - 50 = 240.
                int top = this.context.getContentBounds().top - 10 - PetBar.instance.getHeight();
                TooltipManager.getInstance().showNear(PetBar.instance, centerX, top);
                // After the bar is shown, each id in PetBar.slotIds that is active in SwitchState
                // is deactivated.
                for (int index = 0; index < PetBar.slotIds.length; index++) {
                    if (SwitchState.shared.isActive(PetBar.slotIds[index])) {
                        SwitchState.shared.deactivate(PetBar.slotIds[index]);
                    }
                }
                break;
            case 85:
                // Ids 85, 89 and 90 all attach ShopPanel and then TradeDialog with no toggle. Id
                // 89 then calls requestExchange and id 90 calls requestUpgrade, so those calls run
                // only after both windows are attached.
                ShopPanel.INSTANCE.attach();
                TradeDialog.INSTANCE.attach();
                break;
            case 87:
                if (!RewardPanel.instance.isAttached()) {
                    RewardPanel.instance.attach();
                    break;
                } else {
                    RewardPanel.instance.detach3();
                    break;
                }
            case 88:
                if (!LoginRewardDialog.instance.isAttached()) {
                    LoginRewardDialog.instance.attach();
                    break;
                } else {
                    LoginRewardDialog.instance.detach3();
                    break;
                }
            case 89:
                ShopPanel.INSTANCE.attach();
                TradeDialog.INSTANCE.attach();
                TradeDialog.INSTANCE.requestExchange();
                break;
            case 90:
                ShopPanel.INSTANCE.attach();
                TradeDialog.INSTANCE.attach();
                TradeDialog.INSTANCE.requestUpgrade();
                break;
            case 91:
                StoreWindow.instance.attach();
                break;
            case 92:
                // Same layout arithmetic and slot clearing as id 84, using RoleBar and
                // RoleBar.slotIds.
                RoleBar.instance.refresh();
                int centerX2 = this.context.getContentBounds().centerX() - (RoleBar.instance.getWidth() / 2);
                int top2 = this.context.getContentBounds().top - 10 - RoleBar.instance.getHeight();
                TooltipManager.getInstance().showNear(RoleBar.instance, centerX2, top2);
                for (int index = 0; index < RoleBar.slotIds.length; index++) {
                    if (SwitchState.shared.isActive(RoleBar.slotIds[index])) {
                        SwitchState.shared.deactivate(RoleBar.slotIds[index]);
                    }
                }
                break;
            case 93:
                // Unlike id 20, this request is sent with no switch check.
                sendFunctionRequest((short) 93);
                break;
            case 94:
                CytaTiaDialog.instance.attach();
                break;
            case 95:
                // Fully qualified because a different RewardPanel, app.pay.RewardPanel, is
                // imported and toggled by id 87; this one is only ever attached.
                app.reward.cardid.RewardPanel.INSTANCE.attach();
                break;
            case 96:
                // Refresh runs before attach; attach only, no toggle.
                MiniMap.instance.refresh();
                MiniMap.instance.attach();
                break;
            case 97:
                MeridianMenu.instance.attach();
                break;
            case 98:
                // app.skill2.SkillPanel, which is distinct from the imported app.skill.SkillPanel
                // that id 5 toggles.
                app.skill2.SkillPanel.instance.attach();
                break;
        }
        // Marks the packet sent after any branch unless it is already sent, as with id 83; a null
        // packet is skipped.
        if (packet != null && !packet.isSent()) {
            packet.markSent();
        }
    }
}
