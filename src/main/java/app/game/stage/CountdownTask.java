package app.game.stage;

import app.board.TextureActor;
import game.grid.Square.TileType;

/**
 * Runs when a collected tile's image animation ends. It lowers the matching target counter by one,
 * or by two if doubleStep is set, never going below zero. When both counters reach zero the target
 * complete banner shows and the board finishes.
 */
class CountdownTask implements Runnable {
	
	final TileType slot;
	final TextureActor image;
	final boolean doubleStep;
	final PuzzleGameStage owner;
	
	CountdownTask(PuzzleGameStage owner, TextureActor image, TileType slot, boolean doubleStep) {
		this.owner = owner;
		this.image = image;
		this.slot = slot;
		this.doubleStep = doubleStep;
	}
	
    @Override
    public void run() {
        
        image.remove();
        
		// Uses reference comparison with the level's first two targets. A slot that matches
		// neither changes nothing.
		if(slot == owner.level.tiles.get(0)) {
			
			if (owner.leftGoalCount > 0) { 				
				--owner.leftGoalCount;
				// The second step happens only while the count is still positive, so the count
				// stops at 0 instead of going to -1.
				if (doubleStep && owner.leftGoalCount > 0)
					--owner.leftGoalCount;
				if (owner.leftGoalCount == 0) {
					owner.animateToTarget(owner.leftFinishBadge, owner.leftGoalLabel);
					if (owner.rightGoalCount <= 0) {
						owner.showTargetComplete();
						owner.board.enableAutoPlay();
					}
				}

				owner.leftGoalLabel.setText("" + owner.leftGoalCount);
			}
			
		} else if(slot == owner.level.tiles.get(1)) {
			
			if (owner.rightGoalCount > 0) { 				
				--owner.rightGoalCount;
				if (doubleStep && owner.rightGoalCount > 0)
					--owner.rightGoalCount;
				if (owner.rightGoalCount == 0) { 					
					owner.animateToTarget(owner.rightFinishBadge, owner.rightGoalLabel);
					if (owner.leftGoalCount <= 0) { 						
						owner.showTargetComplete();
						owner.board.enableAutoPlay();							
					}
				}
				owner.rightGoalLabel.setText("" + owner.rightGoalCount);
			}
			
		}
    }
}
