// Stand-in for the ad network SDK: the common type of every ad module.
package unnamed

interface IAdModule {
    val name: String
}
