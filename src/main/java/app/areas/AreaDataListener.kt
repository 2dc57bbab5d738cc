/*
 * Keeps the view model in step with the stored alert areas. Each list the DAO flow emits is
 * stripped of nulls, then split into the single home, company and school slots plus a list of all
 * other areas.
 */
package app.areas

import com.brivono.track.find.gps.database.AlertArea
import com.brivono.track.find.gps.database.AreaTypeConverter.AreaType
import com.brivono.track.find.gps.database.DatabaseManager
import kotlinx.coroutines.flow.collectLatest

class AreaDataListener(private val viewModel: AreaViewModel) {

    suspend fun invokeSuspend() {
        // This call suspends for as long as the flow is collected; a null emission becomes an
        // empty list, which blanks all three fixed slots.
        DatabaseManager.instance.value.getPathDao().getAllFlow().collectLatest { update(it.orEmpty().filterNotNull()) }
    }

    fun update(areas: List<AlertArea>) {
        // Missing fixed areas fall back to an empty area of that type
        val home = areas.find { it.areaType == AreaType.HOME }?:AlertArea(areaType = AreaType.HOME)
        viewModel.homeArea.value = home

        val company = areas.find { it.areaType == AreaType.COMPANY }?:AlertArea(areaType = AreaType.COMPANY)
        viewModel.companyArea.value = company

        val school = areas.find { it.areaType == AreaType.SCHOOL }?:AlertArea(areaType = AreaType.SCHOOL)
        viewModel.schoolArea.value = school

        val others = areas.filter { it.areaType != AreaType.HOME && it.areaType != AreaType.COMPANY && it.areaType != AreaType.SCHOOL }
        // Clearing first makes each emission replace the list instead of appending to it.
        viewModel.areas.clear()
        viewModel.areas.addAll(others)
    }
}
