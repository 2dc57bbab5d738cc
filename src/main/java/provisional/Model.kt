// Provisional (no area named): an entry of the distance map's point list.
package model

class RouteEntry
