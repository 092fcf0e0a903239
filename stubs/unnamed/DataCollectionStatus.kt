// Stand-in for Firebase Sessions' data collection status that a SessionInfo carries.
package unnamed

class DataCollectionStatus
