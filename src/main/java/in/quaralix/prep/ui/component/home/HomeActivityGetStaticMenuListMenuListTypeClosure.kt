/*
 * Gson TypeToken that keeps List<MenuItemModel> at runtime for typed JSON reading.
 */
package `in`.quaralix.prep.ui.component.home

import com.google.gson.reflect.TypeToken
import `in`.quaralix.prep.data.dto.home.MenuItemModel

class HomeActivityGetStaticMenuListMenuListTypeClosure : TypeToken<List<MenuItemModel>>()
