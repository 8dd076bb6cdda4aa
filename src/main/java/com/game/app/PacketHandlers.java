package com.game.app;

import app.net.packet.error.NotFoundPacket;
import app.net.packet.error.StatusChangePacket;
import app.ui.widget.ActionBinder;

/**
 * Registry of all opcode-to-handler bindings for network packet processing.
 *
 * This singleton extends {@link ActionBinder} and pre-binds every packet
 * opcode that the game client handles to its corresponding handler class.
 * {@link GameEngine} passes this instance to the layer manager when the
 * display is set up.
 */
final class PacketHandlers extends ActionBinder {

    /** Shared singleton registry. */
    static final PacketHandlers instance = new PacketHandlers();

    /**
     * Populates the opcode registry with all handler bindings.
     *
     * <p>Each {@code bind()} call maps an opcode to the handler instance
     * that processes inbound packets of that type.</p>
     *
     * <p>This constructor is private — only {@link #instance} is allowed,
     * enforcing the singleton contract.</p>
     */
    private PacketHandlers() {
        // Opcodes are cast to short; values above 32767 would wrap to negative numbers, and all
        // the values here fit.
        bind((short) 8194, new LogoutHandler(this));
        bind((short) 8198, new HeartbeatHandler(this));
        bind((short) 8244, new MailHandler(this));
        bind((short) 8245, new EquipHandler(this));
        bind((short) 8259, new GuildJoinHandler(this));
        bind((short) 8258, new GuildInfoHandler(this));
        // Each handler gets this registry; bind order matters only if an opcode is bound twice,
        // which is not the case here.
        bind((short) 28673, new Packet28673Handler(this));
        bind((short) 28672, new ChatMessageHandler(this));
        bind((short) 28674, new AnnouncementHandler(this));
        bind((short) 4098, new LoginHandler(this));
        // Status-change and not-found opcodes come from their packet classes and are not literals,
        // so they stay in step with those classes.
        bind(StatusChangePacket.opcodeFor((byte) 1), new DisconnectHandler(this));
        bind(StatusChangePacket.opcodeFor((byte) 2), new ConnectFailHandler(this));
        bind((short) 4102, new ResetHandler(this));
        bind((short) 28679, new TimeSyncHandler(this));
        // Both not-found bindings derive their opcode from a request opcode, 4097 and 4096.
        bind(NotFoundPacket.opcodeFor((short) 4097), new ServerUnreachableHandler(this));
        bind(NotFoundPacket.opcodeFor((short) 4096), new ConnectErrorHandler(this));
        bind((short) 8272, new ProfileHandler(this));
        bind((short) 8273, new StatusHandler(this));
        bind((short) 13312, new ConfigHandler(this));
        bind((short) 13313, new ItemListHandler(this));
        // 8231, 8240 and 8241 stay unbound here: TradeDialog reads them through its own binding.
        bind((short) 8288, new ChatClearHandler(this));
        bind((short) 8289, new ChatSendHandler(this));
        bind((short) 8290, new ChatHistoryHandler(this));
        bind((short) 8291, new TaskRewardHandler(this));
        bind((short) 28676, new NoticeHandler(this));
        bind((short) 20482, new FriendListHandler(this));
        bind((short) 16404, new MailReadHandler(this));
        bind((short) 16410, new MailCollectHandler(this));
        bind((short) 16406, new MailCollectHandler(this));
        bind((short) 16408, new MailCollectHandler(this));
        // 28677, 28678 and 8301 have no reader in the client; they pass on to the screens.
        bind((short) 12586, new SkinHandler(this));
        bind((short) 12288, new ArenaHandler(this));
        bind((short) 8315, new PetHandler(this));
        bind((short) 8316, new ServerStatusHandler(this));
        bind((short) 12587, new InventoryUpdateHandler(this));
        bind((short) 13058, new StatusQueryHandler(this));
        bind((short) 13059, new FriendDataHandler(this));
        bind((short) 13060, new ShopQueryHandler(this));
        bind((short) 13061, new ShopListHandler2(this));
        bind((short) 13065, new FriendListHandler2(this));
        bind((short) 8324, new ServerTimeHandler(this));
        bind((short) 8325, new MailHandler2(this));
        bind((short) 28680, new CharacterCreateHandler(this));
        bind((short) 13825, new RankingHandler(this));
        bind((short) 8368, new TaskUpdateHandler(this));
    }
}
