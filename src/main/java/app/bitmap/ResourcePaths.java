/*
 * Type bytes index matching path prefix and suffix arrays, and type and id are packed into one
 * cache key.
 */
package app.bitmap;

public final class ResourcePaths {

	protected static final String pathPrefixes[] = {
		"item/icon/",
		"title/",
		"map/icon/",
		"map/img/",
		"ui/img/",
		"img/",
		"map/layout/",
		"ui/",
		"animi/",
		"text/",
		"config/",
		"template/",
		"map/name/",
		"npc/",
		"face/",
	};
	protected static final String pathSuffixes[] = {
		".png",
		".png",
		".png",
		".png",
		".png",
		".png",
		".desc",
		".ui",
		".ani",
		".str",
		".cfg",
		".tpl",
		".png",
		".png",
		".gif",
	};

	public static final int packKey (byte type, int id) {
        // Type takes the top byte, so type 5 with id 3 gives 0x05000003.
        return (type << 24) + id;
	}

}
