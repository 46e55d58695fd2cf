/*
 * Completion hook that syncBookmarks uses to pass the fetched bookmark items to
 * BookmarkServices.refreshItems. It casts the untyped result to SearchItem[], which is what
 * fetchBookmarks delivers.
 */
package com.dalleza.tuInmueble.services.meli.InmuebleSDK.Bookmark;

import com.zalraria.rest.Model.afterTaskCompletion;
import com.dalleza.tuInmueble.services.meli.InmuebleSDK.Models.ResponseModels.Items.SearchItem;

final class BookmarkSyncCallback implements afterTaskCompletion {
	public static afterTaskCompletion create(BookmarkServices services) {
		return new BookmarkSyncCallback(services);
	}
	private final BookmarkServices services;

	private BookmarkSyncCallback(BookmarkServices services) {
		this.services = services;
	}

	@Override
	public void onTaskCompleted(Object data) {
		services.refreshItems((SearchItem[]) data);
	}
}
