package standin.game;

import java.io.IOException;
import java.util.List;

import app.data.OptionalFieldRecord;
import app.net.transport.NetMessage;

/**
 * STAND-IN part: one feature of the game server's stand-in (see GameServer), answering the
 * requests of one group of the game's panels from the session's role and its own small state.
 */
interface Feature {

    /** Adds the replies to a request of this feature; false when the request isn't one of its. */
    boolean answer(GameServer server, GameServer.Session session, NetMessage request, List<NetMessage> replies)
            throws IOException;

    /** Adds this feature's part of the role's player record (8194) as the role enters the game. */
    default void describe(GameServer.Role role, OptionalFieldRecord player) throws IOException {
    }

    /** Adds what the server sends of this feature when the session's role enters the game. */
    default void enter(GameServer server, GameServer.Session session, List<NetMessage> replies) throws IOException {
    }
}
