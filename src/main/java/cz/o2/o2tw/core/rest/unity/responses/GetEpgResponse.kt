/*
 * Wraps a paged list of EPG items in a single epg field.
 */
package cz.o2.o2tw.core.rest.unity.responses

import android.support.annotation.Keep
import cz.o2.o2tw.core.models.etn.EpgItem

@Keep
data class GetEpgResponse(val epg: ItemsPagedResponse<EpgItem>)
