/*
 * Holds an integer code passed at construction and returns it from getVoidData.
 */
package `in`.quaralix.prep.data

class VoidCodeResponse(codeData1:Any?,codeData:Int){

    private val code: Int

    init {
        code = codeData
    }

    fun getVoidData(): Int {
        return code
    }

}
