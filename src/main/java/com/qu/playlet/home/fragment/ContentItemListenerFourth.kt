/*
 * A content item listener object whose invoke does nothing with the item.
 */
package com.qu.playlet.home.fragment

import com.kwad.sdk.api.KsContentPage

internal object ContentItemListenerFourth : (KsContentPage.ContentItem) -> Unit {
    override fun invoke(contentItem: KsContentPage.ContentItem) {
    }
}
