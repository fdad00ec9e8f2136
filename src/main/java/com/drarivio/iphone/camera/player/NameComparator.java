/*
 * Orders MediaList.MediaItem objects by their name fields using String.compareTo.
 */
package com.drarivio.iphone.camera.player;

import java.util.Comparator;

public final class NameComparator implements Comparator {
	@Override
	public final int compare(Object a, Object b) {
		MediaList.MediaItem m_a = (MediaList.MediaItem) a;
		MediaList.MediaItem m_b = (MediaList.MediaItem) b;
		return m_a.name.compareTo(m_b.name);
	}
}
